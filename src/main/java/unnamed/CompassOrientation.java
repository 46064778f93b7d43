/*
 * Turns sensor readings into heading, pitch and roll in whole degrees 0 to 359 along two paths:
 * onRotation derives angles from magnetic and gravity vectors into rawAngles, and computeRoll
 * takes ready angle values into smoothedAngles. Each path shifts the heading by device tilt,
 * collects it into a batch, and once the batch is full averages the samples whose accuracy is at
 * least the batch mean. getOrientation merges both arrays, and only computeRoll pushes that merge
 * to the callback. A -1 in either array means that path has produced nothing yet.
 */
package unnamed;

import android.content.Context;
import android.hardware.SensorManager;

import java.util.ArrayList;

public class CompassOrientation extends SensorListener {
    /**
     * Batch size for onRotation; the call that finds the batch full averages it without adding its
     * own heading, so a result comes every 11th accepted call.
     */
    public static final int MAX_SAMPLES = 10;
    public static final int SMOOTH_WINDOW = 5;
    public static final int MAX_DIFF = 45;
    public ArrayList<Integer> rollSamples = new ArrayList();
    public ArrayList<Integer> azimuthSamples = new ArrayList();
    public ArrayList<Integer> rollAccuracy = new ArrayList();
    public ArrayList<Integer> azimuthAccuracy = new ArrayList();
    public int lastAzimuth = -1;
    public int lastRoll = -1;

    public float[] orientationAngles = new float[3];
    public int[] smoothedAngles = new int[3];
    public int[] rawAngles = new int[3];

    public boolean invertPitch;
    public int pitchThreshold;
    public boolean invertRoll;
    public int rollThreshold;

    public CompassOrientation(Context context) {
        init(context);
        for (int i = 0; i < smoothedAngles.length; ++i) {
            smoothedAngles[i] = -1;
            rawAngles[i] = -1;
        }
    }

    @Override
    public boolean onRotation(SensorData magnetic, SensorData gravity, OrientationCallback output) {
        // 构建旋转矩阵
        float[] rotationMatrix = new float[9];
        SensorManager.getRotationMatrix(rotationMatrix, null, gravity.values, magnetic.values);

        // 获取方向角
        SensorManager.getOrientation(rotationMatrix, orientationAngles);

        // getOrientation yields radians for azimuth, pitch and roll; the int casts truncate toward
        // zero after conversion to degrees.
        int azimuth = (int) Math.toDegrees(orientationAngles[0]);
        int pitch = (int) Math.toDegrees(orientationAngles[1]);
        int roll = (int) Math.toDegrees(orientationAngles[2]);

        // 检查数据有效性
        if (0 == azimuth && 0 == pitch && 0 == roll) {
            return false;
        }

        // Device held near upright: add half the pitch size, plus 180 when roll is past 135 either
        // way; 720 keeps the sum positive before the modulo. Example: azimuth 10, pitch -90, roll
        // 0 gives 10+720+45=775, and 775%360=55.
        if (pitch > -135 && pitch < -45) {
            if (Math.abs(roll) > 135) {
                azimuth += 720 + 180 + Math.abs(pitch) / 2;
                azimuth %= 360;
            } else {
                azimuth += 720 + Math.abs(pitch) / 2;
                azimuth %= 360;
            }
        } else if (roll > 0 && roll < 90) {
            azimuth += 720 - 90 + roll / 2;
            azimuth %= 360;
        } else if (roll > 90 && roll < 180) {
            azimuth += 720 - 90 + roll / 2;
            azimuth %= 360;
        } else if (roll < 0 && roll > -90) {
            azimuth += 720 + 90;
            azimuth %= 360;
        } else if (roll < -90 && roll > -180) {
            azimuth += 720 + 90;
            azimuth %= 360;
        } else {
            azimuth += 720;
            azimuth %= 360;
        }

        // 平滑处理
        if (azimuthSamples.size() < MAX_SAMPLES) {
            // lastRoll takes the first sample's azimuth of each batch, which unwraps against it.
            if (this.lastRoll == -1) {
                this.lastRoll = azimuth;
            }
            // Unwraps across north so the mean stays correct: first sample 355 and current 5
            // differ by 350, so 5 becomes 365 and the batch averages near 360.
            if ((this.lastRoll - azimuth) > 330) {
                azimuth += 360;
            } else if ((this.lastRoll - azimuth) < -330) {
                azimuth -= 360;
            }
            azimuthSamples.add(Integer.valueOf(azimuth));
            azimuthAccuracy.add(Integer.valueOf(magnetic.accuracy));
        } else {
            int azimuthSum = 0;
            int accuracySum = 0;
            for (int j = 0; j < MAX_SAMPLES; j++) {
                azimuthSum += azimuthSamples.get(j);
                accuracySum += azimuthAccuracy.get(j);
            }
            azimuthSum /= MAX_SAMPLES;
            float accuracySum2 = ((float) accuracySum) / ((float) MAX_SAMPLES);

            int smoothedAzimuthSum = 0;
            int smoothedAzimuthCount = 0;
            for (int j = 0; j < MAX_SAMPLES; j++) {
                // A sample counts only if it lies within MAX_DIFF of the mean and its accuracy is
                // not below the mean accuracy; if none qualify, rawAngles[0] keeps its earlier
                // value.
                if (Math.abs(azimuthSamples.get(j) - azimuthSum) < MAX_DIFF
                        && accuracySum2 <= azimuthAccuracy.get(j)) {
                    smoothedAzimuthSum += azimuthSamples.get(j);
                    smoothedAzimuthCount++;
                }
            }
            this.lastRoll = -1;
            azimuthSamples.clear();
            azimuthAccuracy.clear();
            if (smoothedAzimuthCount > 0) {
                rawAngles[0] = smoothedAzimuthSum / smoothedAzimuthCount;
                rawAngles[0] = (rawAngles[0] + 720) % 360;
            }
            // Pitch and roll are this call's values, not averages, shifted into 0..359: -30
            // becomes 690%360=330.
            rawAngles[1] = (pitch + 720) % 360;
            rawAngles[2] = (roll + 720) % 360;
        }

        return true;
    }

    public void init(Context context) {
    }

    @Override
    public boolean computeRoll(SensorData sensorData, OrientationCallback output) {
        int azimuth = (int) sensorData.values[0];
        int pitch = (int) sensorData.values[1];
        int roll = (int) sensorData.values[2];

        if (0 == azimuth && 0 == pitch && 0 == roll) {
            return false;
        }

        // Near upright with small roll, azimuth is only normalised; a tilt matching no branch
        // keeps azimuth as read.
        if (pitch > -135 && pitch < -45 && roll > -45 && roll < 45) {
            azimuth += 720;
            azimuth %= 360;
        } else if (roll > 45 && roll < 90) {
            // Roll 45 to 90 adds 90, plus the pitch size when invertPitch is on and pitch exceeds
            // pitchThreshold; e.g. azimuth 300, roll 60 gives 1110%360=30.
            if (invertPitch && Math.abs(pitch) > pitchThreshold) {
                azimuth = (azimuth + 90 + Math.abs(pitch)) + 720;
            } else {
                azimuth += 90;
                azimuth = azimuth + 720;
            }
            azimuth %= 360;
        } else if (roll < -45 && roll > -90) {
            if (invertRoll && Math.abs(pitch) > rollThreshold) {
                azimuth = (azimuth - 90 + Math.abs(pitch)) + 720;
            } else {
                azimuth -= 90;
                azimuth = azimuth + 720;
            }
            azimuth %= 360;
        }

        // 平滑
        if (rollSamples.size() < SMOOTH_WINDOW) {
            if (lastAzimuth == -1) {
                lastAzimuth = azimuth;
            }
            if ((lastAzimuth - azimuth) > 330) {
                azimuth += 360;
            } else if ((lastAzimuth - azimuth) < -330) {
                azimuth -= 360;
            }
            rollSamples.add(Integer.valueOf(azimuth));
            rollAccuracy.add(Integer.valueOf(sensorData.accuracy));
        } else {
            int accuracySum = 0;
            for (int j = 0; j < SMOOTH_WINDOW; j++) {
                accuracySum += rollAccuracy.get(j).intValue();
            }
            float deviationSum = ((float) accuracySum) / ((float) SMOOTH_WINDOW);
            int sum = 0;
            int sampleCount = 0;
            for (int j = 0; j < SMOOTH_WINDOW; j++) {
                // Keeps samples whose accuracy is at least the window's mean accuracy; unlike
                // onRotation there is no distance-from-mean test.
                if (deviationSum <= rollAccuracy.get(j).intValue()) {
                    sampleCount++;
                    sum += rollSamples.get(j).intValue();
                }
            }
            if (sampleCount > 0) {
                smoothedAngles[0] = sum / sampleCount;
                smoothedAngles[0] = (smoothedAngles[0] + 720) % 360;
            }
            lastAzimuth = -1;
            rollSamples.clear();
            rollAccuracy.clear();
            smoothedAngles[1] = (pitch + 720) % 360;
            smoothedAngles[2] = (roll + 720) % 360;
        }
        // Fires on every accepted reading, including those that only filled the window, with
        // whatever the merge currently gives.
        output.onOrientation(getOrientation());
        return true;
    }

    /**
     * Prefers whichever array is set; with both set, headings more than 40 apart return
     * smoothedAngles, so 350 and 10 never average to 180, otherwise each angle is averaged, e.g.
     * 100 and 120 give 110. The first three cases return the field arrays themselves, not copies.
     */
    public int[] getOrientation() {
        if (smoothedAngles[0] == -1) {
            return rawAngles;
        } else if (rawAngles[0] == -1) {
            return smoothedAngles;
        } else if (Math.abs(smoothedAngles[0] - rawAngles[0]) > 40) {
            return smoothedAngles;
        }
        int[] fusedAngles = new int[3];
        fusedAngles[0] = (smoothedAngles[0] + rawAngles[0]) / 2;
        fusedAngles[1] = (smoothedAngles[1] + rawAngles[1]) / 2;
        fusedAngles[2] = (smoothedAngles[2] + rawAngles[2]) / 2;
        return fusedAngles;
    }
}
