package com.example.a14409.overtimerecord.presenter;

public class Constents {

    /** Record type: overtime, leave, both, or not set. */
    public enum OverTime_Type {
        WORK, LEAVE, ALL, EMPTY;

        public static OverTime_Type getInstance(String name) {
            for (OverTime_Type t : values()) {
                if (t.name().equals(name)) return t;
            }
            return EMPTY;
        }
    }

    /** Overtime kind: on a working day, a rest day, a holiday. */
    public enum OverTime {
        WEEKEND("工作日加班"), SUNDAY("休息日加班"), FESTIVAL("节假日加班");

        private final String show;

        OverTime(String show) {
            this.show = show;
        }

        /** settings key of this kind's pay per hour */
        public String getMoneyKey() {
            return "money_" + name();
        }

        public String getShow() {
            return show;
        }
    }

    public enum ChoiceClass {
        DAY_SHIFT("白班"), MORNING_SHIFT("早班"), MIDDLE_SHIFT("中班"), EVENING_SHIFT("晚班"), REST("休息");

        private final String show;

        ChoiceClass(String show) {
            this.show = show;
        }

        public String getShow() {
            return show;
        }

        public static ChoiceClass getInstance(String name) {
            for (ChoiceClass c : values()) {
                if (c.name().equals(name)) return c;
            }
            return DAY_SHIFT;
        }
    }
}
