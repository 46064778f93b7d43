/*
 * Identifies a radio cell by its network codes and derives string keys, copies and equality from
 * them. The type field selects the scheme: type 2 uses sid, nid and bid, while types 1, 3, 4 and 5
 * use mcc, mnc and a cell id, with type 5 reading the cell id from longCid. Any other type yields
 * a null key and never compares equal.
 */
package unnamed;

public final class CellKey {

    public int mcc = 0;
    public int mnc = 0;
    public int lac = 0;
    public int cid = 0;
    public long longCid = 0;
    public int psc = 0;
    public int pci = 0;

    public int sid = 0;
    public int nid = 0;
    public int bid = 0;

    public int signalStrength = -113;
    public short band = 0;
    public int rssnr = 32767;
    public int timingAdvance = Integer.MAX_VALUE;
    public int pciLimit = Integer.MAX_VALUE;

    public boolean valid = true;
    public boolean flagged = false;
    public int priority = 99;
    public long timestamp = 0L;
    public int type;

    public CellKey(int type, boolean supports_lte) {
        this.type = type;
        flagged = supports_lte;
    }

    public final long getCellId() {
        // Type 5 returns longCid; every other type widens the int cid, e.g. cid 12345 gives
        // 12345L.
        return type == 5 ? longCid : (long) cid;
    }

    public final String getKey() {
        switch (type) {
            case 1:
            case 3:
            case 4:
            case 5:
                return getBaseKey();
            case 2:
                return getCdmaKey();
            default:
                return null;
        }
    }

    public final String getFullKey() {
        String k = getKey();
        // Prefixes the key with 1 or 0 by the valid flag, e.g. a valid type 2 cell with sid 1, nid
        // 2 and bid 3 gives 1#2#1#2#3. A null or empty key gives an empty string.
        return (k != null && k.length() > 0) ? (valid ? "1" : "0") + "#" + k : "";
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

    final public CellKey copy() {

        // flagged is passed through the constructor and each remaining field is set below, so all
        // fields reach the new object.
        CellKey o = new CellKey(type, flagged);
        o.mcc = mcc;
        o.mnc = mnc;
        o.lac = lac;
        o.cid = cid;
        o.longCid = longCid;
        o.psc = psc;
        o.pci = pci;
        o.sid = sid;
        o.nid = nid;
        o.bid = bid;
        o.signalStrength = signalStrength;
        o.band = band;
        o.rssnr = rssnr;
        o.timingAdvance = timingAdvance;
        o.pciLimit = pciLimit;
        o.valid = valid;
        o.priority = priority;
        o.timestamp = timestamp;
        return o;
    }

    public final String getBaseKey() {
        // lac is not part of this key; the fourth part is the literal 0, e.g. type 1, mcc 460, mnc
        // 0, cid 99 gives 1#460#0#0#99.
        return type + "#" + mcc + "#" + mnc + "#" + "0" + "#" + getCellId();
    }

    public final String getCdmaKey() {
        return type + "#" + sid + "#" + nid + "#" + bid;
    }

    @Override
    final public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }

        if (obj instanceof CellKey) {
            CellKey o = (CellKey) obj;
            // Switches on the other object's type, then also requires equal types. Types 1, 3 and
            // 4 compare lac, cid and mnc, type 5 compares lac, longCid and pciLimit, and mcc is
            // never compared.
            switch (o.type) {
                case 1:
                    return o.type == this.type && o.lac == this.lac
                            && o.cid == this.cid && o.mnc == this.mnc;
                case 2:
                    return o.type == this.type && o.bid == this.bid
                            && o.nid == this.nid && o.sid == this.sid;
                case 3:
                    return o.type == this.type && o.lac == this.lac
                            && o.cid == this.cid && o.mnc == this.mnc;
                case 4:
                    return o.type == this.type && o.lac == this.lac
                            && o.cid == this.cid && o.mnc == this.mnc;
                case 5:
                    return o.type == this.type && o.lac == this.lac && o.longCid == this.longCid
                            && o.pciLimit == this.pciLimit;
            }
        }
        return false;
    }

    @Override
    final public int hashCode() {
        // Sums the String hash codes of type plus bid, nid and sid for type 2, or plus lac, cid
        // and mnc for any other type.
        int key = String.valueOf(type).hashCode();

        if (type == 2) {
            key += (String.valueOf(bid).hashCode() + String.valueOf(nid).hashCode())
                    + String.valueOf(sid).hashCode();
        } else {
            key += (String.valueOf(lac).hashCode() + String.valueOf(cid).hashCode())
                    + String.valueOf(mnc).hashCode();
        }

        return key;
    }
}
