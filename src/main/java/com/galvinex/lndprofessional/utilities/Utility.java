/*
 * Keeps quiz state in static fields that live as long as the app process and are shared by every
 * caller. This state is an origin marker `from`, starting at -1, a list of answered questions,
 * right and wrong totals, and six per-subject counters. The counters are set through static
 * setters and zeroed by constructing an instance.
 */
package com.galvinex.lndprofessional.utilities;

import com.galvinex.lndprofessional.model.ResultModel;

import java.util.ArrayList;
import java.util.List;

public class Utility {
    public static int from = -1;
    public static List<ResultModel> resultModelList = new ArrayList<>();
    public static int right;
    public static int wrong;
    public static int mathSeven;
    public static int mathTwenty;
    public static int urduSeven;
    public static int urduTwenty;
    public static int englishSeven;
    public static int englishTwenty;

    /**
     * Replaces the stored reference with a new ArrayList, so later adds or removes on the caller's
     * list do not show here. The ResultModel objects themselves are shared, not copied.
     */
    public static void copyList(List<ResultModel> list) {
        resultModelList = new ArrayList<>(list);
    }

    /**
     * Returns the live stored list, so changes made through it alter the shared state.
     */
    public static List<ResultModel> getList() {
        return resultModelList;
    }

    // Creating an instance resets all score counters.
    public Utility() {
        // Only the eight int counters are zeroed; from and resultModelList keep their values.
        right = 0;
        wrong = 0;
        urduSeven = 0;
        urduTwenty = 0;
        englishSeven = 0;
        englishTwenty = 0;
        mathSeven = 0;
        mathTwenty = 0;
    }

    public static int getMathSeven() {
        return mathSeven;
    }

    public static void setMathSeven(int mathSeven) {
        Utility.mathSeven = mathSeven;
    }

    public static int getMathTwenty() {
        return mathTwenty;
    }

    public static void setMathTwenty(int mathTwenty) {
        Utility.mathTwenty = mathTwenty;
    }

    public static int getUrduSeven() {
        return urduSeven;
    }

    public static void setUrduSeven(int urduSeven) {
        Utility.urduSeven = urduSeven;
    }

    public static int getUrduTwenty() {
        return urduTwenty;
    }

    public static void setUrduTwenty(int urduTwenty) {
        Utility.urduTwenty = urduTwenty;
    }

    public static int getEnglishSeven() {
        return englishSeven;
    }

    public static void setEnglishSeven(int englishSeven) {
        Utility.englishSeven = englishSeven;
    }

    public static int getEnglishTwenty() {
        return englishTwenty;
    }

    public static void setEnglishTwenty(int englishTwenty) {
        Utility.englishTwenty = englishTwenty;
    }

    public static int getRight() {
        return right;
    }

    public static int getWrong() {
        return wrong;
    }

    public static void setRight(int right) {
        Utility.right = right;
    }

    public static void setWrong(int wrong) {
        Utility.wrong = wrong;
    }
}
