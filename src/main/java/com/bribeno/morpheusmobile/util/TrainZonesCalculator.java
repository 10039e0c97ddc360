/*
 * Integer formulas for training-zone thresholds and post-workout recovery scores. The threshold
 * methods find which range of recoveryThresholds contains the current load, then interpolate
 * linearly between the matching entries of the training or overload table. They subtract an
 * experience adjustment and take that percentage of the functional threshold. The recovery methods
 * turn zone times and an RPE rating into a signed score from fixed rules. Every fractional step
 * goes through round, which rounds halves away from zero.
 */
package com.bribeno.morpheusmobile.util;

import java.math.BigDecimal;

public class TrainZonesCalculator {

    private static final int[] recoveryThresholds = new int[]{100, 80, 40, 0};
    private static final int[] trainingThresholds = new int[]{83, 79, 71, 55};
    private static final int[] overloadThresholds = new int[]{92, 88, 77, 75};

    public static int countTrainingThreshold(int currentLoad, int functonalThreshold, int experience) {
        return countThresholdValue(currentLoad, functonalThreshold, trainingThresholds, experience);
    }

    public static int countOverloadThreshold(int currentLoad, int functonalThreshold, int experience) {
        return countThresholdValue(currentLoad, functonalThreshold, overloadThresholds, experience);
    }

    /**
     * For example, a load of 60, a threshold of 170, the training table and experience 0: the load
     * falls in (40,80], so the index is 1. That gives 79 - (80 - 60) × 8 / 40 = 75, and 170 × 75 /
     * 100 = 127 after truncation.
     */
    private static int countThresholdValue(int currentLoad, int functonalThreshold, int[] thresholds, int experience) {
        // falls back to the last segment when the load matches no range
        int leftIndex = recoveryThresholds.length - 2;
        for (int i = 0; i < recoveryThresholds.length - 1; i++) {
            // The ranges are (80,100], (40,80] and (0,40]. Loads above 100 use the first range
            // and loads at most 0 use the last range; both extrapolate.
            if ((i == 0 || currentLoad <= recoveryThresholds[i]) && currentLoad > recoveryThresholds[i + 1]) {
                leftIndex = i;
                break;
            }
        }
        int maxValue = thresholds[leftIndex];
        int maxLoad = recoveryThresholds[leftIndex];
        int diffValue = maxValue - thresholds[leftIndex + 1];
        int diffLoad = maxLoad - recoveryThresholds[leftIndex + 1];
        // Integer division truncates toward zero, so for a load of 70 in the middle range the step
        // (80 - 70) × 8 / 40 is exactly 2.
        int currenctValue = maxValue - (maxLoad - currentLoad) * diffValue / diffLoad;
        // Experience 1 lowers the percentage by 4 and experience 2 lowers it by 2; any other value
        // leaves it unchanged.
        if(experience == 1) {
            currenctValue -= 4;
        } else if(experience == 2) {
            currenctValue -= 2;
        }
        return functonalThreshold * currenctValue / 100;
    }

    public static int countPostWorkoutRecovery(int timeInRecovery, int timeInWorkout, int timeInOverload, int RPE) {

        System.out.println("countPostWorkoutRecovery timeInRecovery:" + timeInRecovery + " timeInWorkout:" + timeInWorkout + " timeInOverload:" + timeInOverload +  " rpe:" + RPE);

        int result = 0;

        // Each zone is rounded to minutes on its own, so their sum can differ by a minute or so
        // from the rounded total time.
        int recoveryMinutes = round((timeInRecovery/60d));
        int workoutMinutes = round((timeInWorkout/60d));
        int overloadMinutes = round((timeInOverload/60d));
        int generalLastIndex = recoveryMinutes + workoutMinutes + overloadMinutes;
        System.out.println("countPostWorkoutRecovery recoveryMinutes:" + recoveryMinutes +  " workoutMinutes:" + workoutMinutes +  " overloadMinutes:" + overloadMinutes);

        //from blue
        if(timeInRecovery < 30*60) { //first 30 min of blue
            // Before 30 minutes, each 6 minutes of recovery time adds one point: 1200 s gives
            // round(3.33) = 3.
            result += round(timeInRecovery/(60d * 6));
        }
        // Beyond 50 minutes, each further 5 minutes removes one point: 3600 s gives round(10 / 5)
        // = 2 off.
        if(timeInRecovery > 50*60) {
            result -= round(((timeInRecovery/60d) - 50) /(5));
        }

        System.out.println("countPostWorkoutRecovery after blue:" + result);


        //from green
        if(timeInWorkout > 0) {
            result -= round(timeInWorkout / (60d * 5));
        }

        System.out.println("countPostWorkoutRecovery after green:" + result);

        //from red
        if(timeInOverload > 0) {
            result -= round(timeInOverload / (60d * 2));
        }

        System.out.println("countPostWorkoutRecovery after red:" + result);

        //general
        if(generalLastIndex > 60) {
            // Total minutes beyond 60 cost one point per 10 minutes: 75 minutes gives round(1.5) =
            // 2 off.
            result -= round((generalLastIndex - 60) / (10d));
        }

        System.out.println("countPostWorkoutRecovery after general:" + result);


        //from RPE
        result += countPostWorkoutRecoveryRPEPart(RPE, generalLastIndex);
        System.out.println("countPostWorkoutRecovery after RPE:" + result);



        //limitation
        if(result < -25) {
            result = -25;
        }


        System.out.println("countPostWorkoutRecovery result:" + result);

        return result;
    }

    public static int countPostWorkoutRecoveryRPEPart(int RPE, int generalLastIndex) {
        int result = 0;
        // An RPE below 7 earns +2 only after 25 or more total minutes. A short low-RPE session, or
        // an RPE above 10, scores 0.
        if(RPE < 7  && generalLastIndex >= 25) {
            result = 2;
        } else if(RPE == 7) {
            result = -3;
        } else if(RPE == 8) {
            result = -5;
        } else if(RPE == 9) {
            result = -8;
        } else if(RPE == 10) {
            result = -10;
        } else {
            result = 0;
        }
        System.out.println("countPostWorkoutRecovery RPE part:" + result);
        return result;
    }

    public static int countPostWorkoutRecoveryForStrength(int intervalInSeconds, int RPE) {
        int result = 0;

        // Each RPE from 5 to 10 removes minutes × a rising coefficient, so RPE 8 over 1800 s gives
        // round(30 × 0.17) = round(5.1), or -5. Any other RPE leaves 0.
        switch (RPE) {
            case 5: {
                result = 0;
                double coef = 0.05d;
                result -= (round((intervalInSeconds / 60d) * coef));
            }
            break;
            case 6: {
                result = 0;
                double coef = 0.1d;
                result -= (round((intervalInSeconds / 60d) * coef));
            }
            break;
            case 7: {
                result = 0;
                double coef = 0.14d;
                result -= (round((intervalInSeconds / 60d) * coef));
            }
            break;
            case 8: {
                result = 0;
                double coef = 0.17d;
                result -= (round((intervalInSeconds / 60d) * coef));
            }
            break;
            case 9: {
                result = 0;
                double coef = 0.2d;
                result -= (round((intervalInSeconds / 60d) * coef));
            }
            break;
            case 10: {
                result = 0;
                double coef = 0.25d;
                result -= (round((intervalInSeconds / 60d) * coef));
            }
            break;

        }
        System.out.println("countPostWorkoutRecoveryForStrength result:" + result);
        return result;
    }

    public static int round(double value) {
        // The BigDecimal holds the exact binary value of the double, and HALF_UP rounds ties away
        // from zero, so 2.5 gives 3 and -2.5 gives -3.
        BigDecimal bigDecimal = new BigDecimal(value);
        bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.intValue();
    }
}
