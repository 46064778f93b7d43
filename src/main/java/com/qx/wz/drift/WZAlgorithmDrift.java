/*
 * Takes one batch of NMEA sentences, pulls out position, accuracy and per-constellation satellite
 * data, checks that the set is complete and consistent, and hands it to the native driftNmea
 * routine from the drift library. computeDrift is the entry point. It calls reset and then
 * parseNmeaList, which sends GGA and GPACC text into fields and routes GSA and GSV text by prefix
 * to one of five NmeaParser objects, then runs feedGpGsa, loadPrnArrays and checkInputs. Only when
 * checkInputs returns 0 does callNativeDrift pass every field to the native side. All intermediate
 * state lives in public instance fields shared by these steps, so each call overwrites the
 * previous batch's values.
 */
package com.qx.wz.drift;

import android.text.TextUtils;

import java.util.List;

import unnamed.NmeaParser;
import unnamed.NumberParser;

public class WZAlgorithmDrift {

    static {
        // Loads the native library once, when the class is initialised. A failure is swallowed, so
        // the class still loads and the problem shows up later as a Throwable from driftNmea,
        // which callNativeDrift turns into -1.
        try {
            System.loadLibrary("drift");
        } catch (Throwable localThrowable) {
        }
    }

    // GSVCount
    public int gpGsvCount;
    /**
     * Each constellation's GSV data is four parallel arrays plus a count. loadPrnArrays sets the
     * count from the Prn array length alone, and checkArraysLength then requires the other three
     * arrays to match it.
     */
    public int[] gpGsvPrn;
    public int[] gpGsvAlt;
    public int[] gpGsvBear;
    public int[] gpGsvNoise;

    public int gnGsvCount;
    public int[] gnGsvPrn;
    public int[] gnGsvAlt;
    public int[] gnGsvBear;
    public int[] gnGsvNoise;

    public int qzGsvCount;
    public int[] qzGsvPrn;
    public int[] qzGsvAlt;
    public int[] qzGsvBear;
    public int[] qzGsvNoise;

    public int imGsvCount;
    public int[] imGsvPrn;
    public int[] imGsvAlt;
    public int[] imGsvBear;
    public int[] imGsvNoise;

    public int bdGsvCount;
    public int[] bdGsvPrn;
    public int[] bdGsvAlt;
    public int[] bdGsvBear;
    public int[] bdGsvNoise;

    // gga, gpacc
    public String utcTime;
    /**
     * Holds the GGA latitude field as a plain number, not converted to decimal degrees and with no
     * hemisphere sign applied.
     */
    public double latitude;
    public double longitude;
    public int satelliteCount;
    /**
     * Reset to -1, which checkInputs rejects; it becomes usable only once a GPACC sentence
     * supplies a non-negative value.
     */
    public float accuracy;
    public float hdop;
    public double altitude;
    public double baseHeight;

    // gsa
    public int gpPrnCount;
    /**
     * GSA PRN lists per constellation. Each count equals its array's length when the array is
     * non-null and otherwise stays at the 0 set by reset.
     */
    public int[] gpPrn;

    public int gnPrnCount;
    public int[] gnPrn;

    public int qzPrnCount;
    public int[] qzPrn;

    public int imPrnCount;
    public int[] imPrn;

    public int bdPrnCount;
    public int[] bdPrn;

    /**
     * The value -1 is the failure result of every check here, and callNativeDrift also returns it
     * for any negative native result.
     */
    public final int defaultResult;
    public final String gsvTag;
    public final String gsaTag;
    public final String ggaTag;
    public final String gpaccTag;

    /**
     * Prefixes are matched with contains against the whole sentence, so the first prefix in each
     * if-chain that appears anywhere in the text decides the parser.
     */
    public final String gpPrefix;
    public final String gnPrefix;
    public final String qzPrefix;
    public final String imPrefix;
    public final String bdPrefix;
    public final String glPrefix;

    /**
     * One parser per constellation. reset does not touch them, so whatever they hold carries over
     * between computeDrift calls.
     */
    public NmeaParser gpParser;
    public NmeaParser gnParser;
    public NmeaParser qzParser;
    public NmeaParser imParser;
    public NmeaParser bdParser;

    /**
     * Each flag is set when a sentence of that kind appears in the current batch; hasAllSentences
     * needs all four.
     */
    public boolean hasGsa = false;
    public boolean hasGga = false;
    public boolean hasGsv = false;
    public boolean hasGpacc = false;

    /**
     * Fixes the tags and prefixes and creates the parsers, switching only the GP and GN parsers
     * into their modes. If a parser constructor throws, the error is swallowed and the later
     * parsers stay null. The methods that use them then either skip them or end in their catch
     * blocks.
     */
    public WZAlgorithmDrift() {
        defaultResult = -1;

        gsvTag = "GSV";
        gsaTag = "GSA";
        ggaTag = "GGA";
        gpaccTag = "GPACC";

        gpPrefix = "GP";
        gnPrefix = "GN";
        qzPrefix = "QZ";
        imPrefix = "IM";
        bdPrefix = "BD";
        glPrefix = "GL";

        try {
            gpParser = new NmeaParser();
            gpParser.setGpMode(true);

            gnParser = new NmeaParser();
            gnParser.setGnMode(true);

            qzParser = new NmeaParser();
            imParser = new NmeaParser();
            bdParser = new NmeaParser();

        } catch (Exception localThrowable) {
        }
    }

    /**
     * Returns every parsed field and flag to its empty state before a new batch: counts 0, arrays
     * null, accuracy -1. A zero count with a null array is exactly what checkArrayLength and
     * checkArraysLength accept for a constellation with no data.
     */
    public final void reset() {
        hasGsa = false;
        hasGga = false;
        hasGsv = false;
        hasGpacc = false;

        utcTime = null;

        latitude = 0.0D;
        longitude = 0.0D;
        satelliteCount = 0;
        accuracy = -1f;
        hdop = 0.0F;
        altitude = 0.0D;
        baseHeight = 0.0D;

        gpPrnCount = 0;
        gpPrn = null;

        gnPrnCount = 0;
        gnPrn = null;

        qzPrnCount = 0;
        qzPrn = null;

        imPrnCount = 0;
        imPrn = null;

        bdPrnCount = 0;
        bdPrn = null;

        gpGsvCount = 0;
        gpGsvPrn = null;
        gpGsvAlt = null;
        gpGsvBear = null;
        gpGsvNoise = null;

        gnGsvCount = 0;
        gnGsvPrn = null;
        gnGsvAlt = null;
        gnGsvBear = null;
        gnGsvNoise = null;

        qzGsvCount = 0;
        qzGsvPrn = null;
        qzGsvAlt = null;
        qzGsvBear = null;
        qzGsvNoise = null;

        imGsvCount = 0;
        imGsvPrn = null;
        imGsvAlt = null;
        imGsvBear = null;
        imGsvNoise = null;

        bdGsvCount = 0;
        bdGsvPrn = null;
        bdGsvAlt = null;
        bdGsvBear = null;
        bdGsvNoise = null;
    }

    /**
     * Returns 0 when count and array agree, otherwise -1. Count 0 passes only with a null array,
     * so an empty non-null array (length 0, count 0) returns -1. Count 3 passes only with an array
     * of length 3.
     */
    public final int checkArrayLength(int count, int[] array) {
        int ret = this.defaultResult;
        try {
            if (count == 0) {
                ret = (array == null) ? 0 : this.defaultResult;
            } else {
                if (array == null) {
                    return ret;
                }

                if (array.length != count) {
                    return this.defaultResult;
                }

                ret = 0;
            }
            return ret;
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Applies the checkArrayLength rule to four parallel arrays. With count 0 all four must be
     * null; otherwise all four must be non-null and of length count. For example, count 8 with
     * lengths 8, 8, 7 and 8 returns -1.
     */
    public final int checkArraysLength(int count, int[] array1, int[] array2, int[] array3, int[] array4) {
        int ret = this.defaultResult;
        try {
            if (count == 0) {
                if ((array1 == null) && (array2 == null) && (array3 == null) && (array4 == null)) {
                    ret = 0;
                } else {
                    ret = this.defaultResult;
                }
            } else {
                if ((array1 == null) || (array2 == null) || (array3 == null) || (array4 == null)) {
                    return ret;
                }

                if ((array1.length != count) || (array2.length != count) || (array3.length != count) || (array4.length != count)) {
                    ret = this.defaultResult;
                } else {
                    ret = 0;
                }
            }
            return ret;
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Copies the GSA and GSV arrays from each parser into the fields that checkInputs and
     * callNativeDrift read. Counts change only for non-null arrays, so they otherwise keep the 0
     * from reset. An exception stops the copying at that point, and the remaining constellations
     * stay as reset left them.
     */
    public final void loadPrnArrays() {
        try {
            gpPrn = gpParser.getGsaPrns();
            if (gpPrn != null) {
                gpPrnCount = gpPrn.length;
            }

            gnPrn = gnParser.getGsaPrns();
            if (gnPrn != null) {
                gnPrnCount = gnPrn.length;
            }

            qzPrn = qzParser.getGsaPrns();
            if (qzPrn != null) {
                qzPrnCount = qzPrn.length;
            }

            imPrn = imParser.getGsaPrns();
            if (imPrn != null) {
                imPrnCount = imPrn.length;
            }

            bdPrn = bdParser.getGsaPrns();
            if (bdPrn != null) {
                bdPrnCount = bdPrn.length;
            }

            gpGsvPrn = gpParser.getGsvPrns();
            gpGsvAlt = gpParser.getGsvAlts();
            gpGsvBear = gpParser.getGsvBearings();
            gpGsvNoise = gpParser.getGsvNoises();
            if (gpGsvPrn != null) {
                gpGsvCount = gpGsvPrn.length;
            }

            gnGsvPrn = gnParser.getGsvPrns();
            gnGsvAlt = gnParser.getGsvAlts();
            gnGsvBear = gnParser.getGsvBearings();
            gnGsvNoise = gnParser.getGsvNoises();
            if (gnGsvPrn != null) {
                gnGsvCount = gnGsvPrn.length;
            }

            qzGsvPrn = qzParser.getGsvPrns();
            qzGsvAlt = qzParser.getGsvAlts();
            qzGsvBear = qzParser.getGsvBearings();
            qzGsvNoise = qzParser.getGsvNoises();
            if (qzGsvPrn != null) {
                qzGsvCount = qzGsvPrn.length;
            }

            imGsvPrn = imParser.getGsvPrns();
            imGsvAlt = imParser.getGsvAlts();
            imGsvBear = imParser.getGsvBearings();
            imGsvNoise = imParser.getGsvNoises();
            if (imGsvPrn != null) {
                imGsvCount = imGsvPrn.length;
            }

            bdGsvPrn = bdParser.getGsvPrns();
            bdGsvAlt = bdParser.getGsvAlts();
            bdGsvBear = bdParser.getGsvBearings();
            bdGsvNoise = bdParser.getGsvNoises();
            if (bdGsvPrn != null) {
                bdGsvCount = bdGsvPrn.length;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns 0 only if every check passes, otherwise -1. The checks run in this order: all four
     * sentence kinds seen; at least one positive GSV noise value; non-negative accuracy; non-zero
     * latitude, longitude, hdop and satellite count; a positive GP PRN count; a non-empty UTC
     * time; and finally matching counts and arrays for each constellation. A latitude or longitude
     * of exactly 0 is therefore rejected, just as a missing field would be.
     */
    public final int checkInputs() {
        int ret = this.defaultResult;
        try {
            if (!hasAllSentences()) {
                return this.defaultResult;
            }

            if (!hasAnySatellite()) {
                return this.defaultResult;
            }

            if ((accuracy < 0f) || (latitude == 0.0D) || (longitude == 0.0D) || (hdop == 0.0f) || (satelliteCount == 0)) {
                return this.defaultResult;
            }

            if ((gpPrnCount == 0) && (gnPrnCount == 0) && (qzPrnCount == 0) && (imPrnCount == 0)) {
                return this.defaultResult;
            }

            if (gpPrnCount <= 0) {
                return this.defaultResult;
            }

            if (TextUtils.isEmpty(utcTime)) {
                return this.defaultResult;
            }

            ret = checkArrayLength(gpPrnCount, gpPrn);
            if (ret == this.defaultResult) {
                return ret;
            }

            ret = checkArrayLength(gnPrnCount, gnPrn);
            if (ret == this.defaultResult) {
                return ret;
            }

            ret = checkArrayLength(qzPrnCount, qzPrn);
            if (ret == this.defaultResult) {
                return ret;
            }

            ret = checkArrayLength(imPrnCount, imPrn);
            if (ret == this.defaultResult) {
                return ret;
            }

            ret = checkArrayLength(bdPrnCount, bdPrn);
            if (ret == this.defaultResult) {
                return ret;
            }

            ret = checkArraysLength(gpGsvCount, gpGsvPrn, gpGsvAlt, gpGsvBear, gpGsvNoise);
            if (ret == this.defaultResult) {
                return ret;
            }

            ret = checkArraysLength(gnGsvCount, gnGsvPrn, gnGsvAlt, gnGsvBear, gnGsvNoise);
            if (ret == this.defaultResult) {
                return ret;
            }

            ret = checkArraysLength(qzGsvCount, qzGsvPrn, qzGsvAlt, qzGsvBear, qzGsvNoise);
            if (ret == this.defaultResult) {
                return ret;
            }

            ret = checkArraysLength(imGsvCount, imGsvPrn, imGsvAlt, imGsvBear, imGsvNoise);
            if (ret == this.defaultResult) {
                return ret;
            }

            ret = checkArraysLength(bdGsvCount, bdGsvPrn, bdGsvAlt, bdGsvBear, bdGsvNoise);
            if (ret == this.defaultResult) {
                return ret;
            }
            return ret;
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Sorts each non-empty sentence by the first tag it contains, sets the matching has-flag and
     * parses it. After the loop it runs feedGpGsa, loadPrnArrays and checkInputs and returns
     * checkInputs' result. Any exception, including one from a null list, gives -1.
     */
    public final int parseNmeaList(List<String> list) {
        int ret = this.defaultResult;
        try {
            for (String nmea : list) {
                if (TextUtils.isEmpty(nmea)) {
                    continue;
                }

                // Tags are tested in the order GGA, GSA, GSV, GPACC, so a sentence containing more
                // than one tag is handled only as the first match.
                if (nmea.contains(this.ggaTag)) {
                    hasGga = true;
                    parseGga(nmea);
                } else if (nmea.contains(this.gsaTag)) {
                    hasGsa = true;
                    parseGsa(nmea);
                } else if (nmea.contains(this.gsvTag)) {
                    hasGsv = true;
                    parseGsv(nmea);
                } else if (nmea.contains(this.gpaccTag)) {
                    hasGpacc = true;
                    parseGpacc(nmea);
                }
            }

            feedGpGsa(list);
            loadPrnArrays();
            return checkInputs();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * When the GP parser asks for it, every sentence whose first comma field is exactly $GNGSA is
     * also passed to the GP parser; parseGsa has already given the same sentences to the GN
     * parser. This runs after the main loop, so the GP parser sees them after any GP GSA sentences
     * in the batch. There is no try here, so exceptions reach parseNmeaList's catch.
     */
    public final void feedGpGsa(List<String> list) {

        if (gpParser.shouldUseGnGsa()) {
            for (String tempStr : list) {
                String[] localObject = tempStr.split(",");
                if ((localObject != null) && (localObject.length > 0) && ("$GNGSA".equals(localObject[0].trim()))) {
                    gpParser.parseGsa(tempStr);
                    continue;
                }
            }
        }
    }

    /**
     * Takes field 1 of the comma-split sentence through NumberParser with -1f as the fallback. A
     * sentence with no comma throws on the index; the exception is swallowed and accuracy keeps
     * its reset value of -1.
     */
    public final void parseGpacc(String acc) {
        try {
            if (TextUtils.isEmpty(acc)) {
                return;
            }

            accuracy = NumberParser.parseFloatOr(acc.split(",")[1], -1f);
        } catch (Exception e) {
        }
    }

    /**
     * Reads fields by position. For $GPGGA,101010.00,3100.5,N,12100.5,E,1,09,1.2,20.0,M,8.0,M it
     * sets utcTime 101010.00, latitude 3100.5, longitude 12100.5, satelliteCount 9, hdop 1.2,
     * altitude 20.0 and baseHeight 8.0. Fields 3, 5 and 6 are not read. A sentence too short for
     * index 11 throws after the earlier fields are assigned, so those keep their new values.
     */
    public final void parseGga(String gga) {
        try {
            if (TextUtils.isEmpty(gga)) {
                return;
            }

            String[] tokens = gga.split(",");
            utcTime = tokens[1];
            latitude = NumberParser.parseDoubleOr(tokens[2], 0.0);
            longitude = NumberParser.parseDoubleOr(tokens[4], 0.0);
            satelliteCount = NumberParser.parseIntOr(tokens[7], 0);
            hdop = NumberParser.parseFloatOr(tokens[8], 0.0F);
            altitude = NumberParser.parseDoubleOr(tokens[9], 0.0);
            baseHeight = NumberParser.parseDoubleOr(tokens[11], 0.0);
        } catch (Exception localException) {
        }
    }

    /**
     * Picks a parser by the first prefix found, in the order GP, GL, QZ, IM, BD; GL sentences go
     * to the GN parser. A sentence matching none of them is ignored.
     */
    public final void parseGsv(String gsv) {
        try {
            if (TextUtils.isEmpty(gsv)) {
                return;
            }

            NmeaParser parser = null;
            if (gsv.contains(this.gpPrefix)) {
                parser = this.gpParser;
            } else if (gsv.contains(this.glPrefix)) {
                parser = this.gnParser;
            } else if (gsv.contains(this.qzPrefix)) {
                parser = this.qzParser;
            } else if (gsv.contains(this.imPrefix)) {
                parser = this.imParser;
            } else if (gsv.contains(this.bdPrefix)) {
                parser = this.bdParser;
            }

            if (parser != null) {
                parser.parseGsv(gsv);
            }
        } catch (Exception localException) {
        }
    }

    /**
     * Routes like parseGsv, except that GN rather than GL selects the GN parser; unmatched
     * sentences are ignored.
     */
    public final void parseGsa(String gsa) {
        try {
            if (TextUtils.isEmpty(gsa)) {
                return;
            }

            NmeaParser parser = null;
            if (gsa.contains(this.gpPrefix)) {
                parser = this.gpParser;
            } else if (gsa.contains(this.gnPrefix)) {
                parser = this.gnParser;
            } else if (gsa.contains(this.qzPrefix)) {
                parser = this.qzParser;
            } else if (gsa.contains(this.imPrefix)) {
                parser = this.imParser;
            } else if (gsa.contains(this.bdPrefix)) {
                parser = this.bdParser;
            }

            if (parser != null) {
                parser.parseGsa(gsa);
            }
        } catch (Exception localException) {
        }
    }

    /**
     * Runs one batch from start to finish. It returns 0 for a null or empty list and when parsing
     * or validation fails, so that 0 cannot be told apart from a native result of 0. Otherwise it
     * returns callNativeDrift's value, which is -1 for any negative result or failed native call.
     */
    public int computeDrift(List<String> list) {

        int ret = 0;
        if (list != null) {
            int parseResult;
            try {
                if (list.size() == 0) {
                    return ret;
                }

                // Clears the previous batch first; without this, flags and arrays left from an
                // earlier call could satisfy checkInputs.
                reset();

                parseResult = parseNmeaList(list);
                if (parseResult == this.defaultResult) {
                    return ret;
                }
            } catch (Exception localException2) {
                return ret;
            }

            try {
                ret = callNativeDrift();
            } catch (Exception e) {
                ret = parseResult;
            }
        }
        return ret;
    }

    /**
     * Implemented in the native drift library. Arguments go in a fixed order: position data, hdop,
     * altitude, base height and accuracy; then a PRN count and array per constellation; then a GSV
     * count and four arrays per constellation. Java callers must keep this order and these types
     * matched to the native side.
     */
    public native int driftNmea(String utcTime,
                                double latitude,
                                double longitude,
                                int satelliteCount,
                                float hdop,
                                double altitude,
                                double baseHeight,
                                float accuary,

                                int gpPrnCount,
                                int[] gpPrn,

                                int gnPrnCount,
                                int[] gnPrn,

                                int qzPrnCount,
                                int[] qzPrn,

                                int imPrnCount,
                                int[] imPrn,

                                int bdPrnCount,
                                int[] bdPrn,

                                int gpGsvCount,
                                int[] gpgsvPrn,
                                int[] gpgsvAlt,
                                int[] gpgsvBear,
                                int[] gpgsvNoise,

                                int gnGsvCount,
                                int[] gngsvPrn,
                                int[] gngsvAlt,
                                int[] gngsvBear,
                                int[] gngsvNoise,

                                int qzGsvCount,
                                int[] qzgsvPrn,
                                int[] qzgsvAlt,
                                int[] qzgsvBear,
                                int[] qzgsvNoise,

                                int imGsvCount,
                                int[] imgsvPrn,
                                int[] imgsvAlt,
                                int[] imgsvBear,
                                int[] imgsvNoise,

                                int bdGsvCount,
                                int[] bdgsvPrn,
                                int[] bdgsvAlt,
                                int[] bdgsvBear,
                                int[] bdgsvNoise);


    /**
     * Passes the current fields to driftNmea in its parameter order. A negative native result is
     * normalised to -1. Any Throwable, such as the link error raised when the library failed to
     * load, also yields -1.
     */
    public final int callNativeDrift() {
        int ret = this.defaultResult;
        try {
            ret = driftNmea(utcTime,
                    latitude,
                    longitude,
                    satelliteCount,
                    hdop,
                    altitude,
                    baseHeight,
                    accuracy,
                    gpPrnCount,
                    gpPrn,
                    gnPrnCount,
                    gnPrn,
                    qzPrnCount,
                    qzPrn,
                    imPrnCount,
                    imPrn,
                    bdPrnCount,
                    bdPrn,
                    gpGsvCount,
                    gpGsvPrn,
                    gpGsvAlt,
                    gpGsvBear,
                    gpGsvNoise,
                    gnGsvCount,
                    gnGsvPrn,
                    gnGsvAlt,
                    gnGsvBear,
                    gnGsvNoise,
                    qzGsvCount,
                    qzGsvPrn,
                    qzGsvAlt,
                    qzGsvBear,
                    qzGsvNoise,
                    imGsvCount,
                    imGsvPrn,
                    imGsvAlt,
                    imGsvBear,
                    imGsvNoise,
                    bdGsvCount,
                    bdGsvPrn,
                    bdGsvAlt,
                    bdGsvBear,
                    bdGsvNoise);

            if (ret < 0) {
                return this.defaultResult;
            }

            return ret;
        } catch (Throwable localThrowable) {
        }
        return ret;
    }

    /**
     * Formats an array as a C-like initialiser: [3, 7] with prefix int a[]= gives int a[]={3,7};
     * followed by a newline. A null array gives an empty string.
     */
    public final String arrayToString(int[] array, String prefix) {
        String result = "";
        try {
            if (null == array) {
                return "";
            }
            result = "{";
            for (int i : array) {
                result += i + ",";
            }
            result = result.substring(0, result.length() - 1);
            result += "};\n";
            result = prefix + result;
        } catch (Exception localException) {
        }
        return result;
    }

    /**
     * Renders the parsed inputs as C-like declaration lines, one value per line, with arrays
     * formatted through arrayToString; utcTime is not included.
     */
    @Override
    public String toString() {

        String result = "double lat = " + latitude + ";\n" +
                "double lng = " + longitude + ";\n" +
                "int sateNum = " + satelliteCount + ";\n" +
                "float hdop = " + hdop + ";\n" +
                "float height = " + altitude + ";\n" +
                "float baseHeight = " + baseHeight + ";\n" +
                "float accuary = " + accuracy + ";\n" +
                "int gpPrnCount = " + gpPrnCount + ";\n" + arrayToString(gpPrn, "int gpPrn[]=") +
                "int gnPrnCount = " + gnPrnCount + ";\n" + arrayToString(gnPrn, "int gnPrn[]=") +
                "int qzPrnCount = " + qzPrnCount + ";\n" + arrayToString(qzPrn, "int qzPrn[]=") +
                "int imPrnCount = " + imPrnCount + ";\n" + arrayToString(imPrn, "int imPrn[]=") +
                "int bdPrnCount = " + bdPrnCount + ";\n" + arrayToString(bdPrn, "int bdPrn[]=") +
                "int gpGsvCount = " + gpGsvCount + ";\n" +
                arrayToString(gpGsvPrn, "int gpgsvPrn[]=") +
                arrayToString(gpGsvAlt, "int gpgsvAlt[]=") +
                arrayToString(gpGsvBear, "int gpgsvBear[]=") +
                arrayToString(gpGsvNoise, "int gpgsvNoise[]=") +

                "int gnGsvCount = " + gnGsvCount + ";\n" +
                arrayToString(gnGsvPrn, "int gngsvPrn[]=") +
                arrayToString(gnGsvAlt, "int gngsvAlt[]=") +
                arrayToString(gnGsvBear, "int gngsvBear[]=") +
                arrayToString(gnGsvNoise, "int gngsvNoise[]=") +

                "int qzGsvCount = " + qzGsvCount + ";\n" +
                arrayToString(qzGsvPrn, "int qzgsvPrn[]=") +
                arrayToString(qzGsvAlt, "int qzgsvAlt[]=") +
                arrayToString(qzGsvBear, "int qzgsvBear[]=") +
                arrayToString(qzGsvNoise, "int qzgsvNoise[]=") +

                "int imGsvCount = " + imGsvCount + ";\n" +
                arrayToString(imGsvPrn, "int imgsvPrn[]=") +
                arrayToString(imGsvAlt, "int imgsvAlt[]=") +
                arrayToString(imGsvBear, "int imgsvBear[]=") +
                arrayToString(imGsvNoise, "int imgsvNoise[]=") +

                "int bdGsvCount = " + bdGsvCount + ";\n" +
                arrayToString(bdGsvPrn, "int bdgsvPrn[]=") +
                arrayToString(bdGsvAlt, "int bdgsvAlt[]=") +
                arrayToString(bdGsvBear, "int bdgsvBear[]=") +
                arrayToString(bdGsvNoise, "int bdgsvNoise[]=");

        return result;
    }

    /**
     * Returns true at the first GSV noise value above 0, checking GP, GN, QZ, IM and BD in that
     * order. Null arrays are skipped, and if every value is 0 or below the result is false.
     */
    public final boolean hasAnySatellite() {
        try {
            if (gpGsvNoise != null) {
                for (int noise : gpGsvNoise) {
                    if (Integer.valueOf(noise).intValue() > 0) {
                        return true;
                    }
                }
            }

            if (gnGsvNoise != null) {
                for (int noise : gnGsvNoise) {
                    if (Integer.valueOf(noise).intValue() > 0) {
                        return true;
                    }
                }
            }

            if (qzGsvNoise != null) {
                for (int noise : qzGsvNoise) {
                    if (Integer.valueOf(noise).intValue() > 0) {
                        return true;
                    }
                }
            }

            if (imGsvNoise != null) {
                for (int noise : imGsvNoise) {
                    if (Integer.valueOf(noise).intValue() > 0) {
                        return true;
                    }
                }
            }

            if (bdGsvNoise != null) {
                for (int noise : bdGsvNoise) {
                    if (Integer.valueOf(noise).intValue() > 0) {
                        return true;
                    }
                }
            }
        } catch (Exception localException) {
        }
        return false;
    }

    /**
     * True only when GPACC, GSV, GSA and GGA sentences have all been seen since the last reset.
     */
    public final boolean hasAllSentences() {
        return this.hasGpacc && this.hasGsv && this.hasGsa && this.hasGga;
    }
}
