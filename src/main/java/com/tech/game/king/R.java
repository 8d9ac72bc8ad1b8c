package com.tech.game.king;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int back_button=0x7f020000;
        public static final int buttonhint=0x7f020001;
        public static final int buttonplay=0x7f020002;
        public static final int buttonsettings=0x7f020003;
        public static final int facebook_icon=0x7f020004;
        public static final int facebook_page2_vs=0x7f020005;
        public static final int flashpage=0x7f020006;
        public static final int hint=0x7f020007;
        public static final int ic_launcher=0x7f020008;
        public static final int logo=0x7f020009;
        public static final int second=0x7f02000a;
    }
    public static final class id {
        public static final int hints=0x7f060002;
        public static final int img=0x7f060003;
        public static final int linearLayout1=0x7f060000;
        public static final int next=0x7f060001;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int info=0x7f030001;
        public static final int main=0x7f030002;
        public static final int splash=0x7f030003;
    }
    public static final class raw {
        public static final int arrowmove=0x7f040000;
        public static final int dieee=0x7f040001;
        public static final int finalmusicnew=0x7f040002;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
