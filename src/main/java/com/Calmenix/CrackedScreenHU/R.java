package com.Calmenix.CrackedScreenHU;

public final class R {
    public static final class anim {
        public static final int fade_in2=0x7f040000;
        public static final int fadein=0x7f040001;
        public static final int fadeout=0x7f040002;
        public static final int grow_fade_in=0x7f040003;
    }
    public static final class array {
        public static final int listArray=0x7f070000;
        public static final int listValues=0x7f070001;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int bcg=0x7f080012;
        public static final int black=0x7f08000b;
        public static final int blackbg=0x7f08000e;
        public static final int blue=0x7f08000c;
        public static final int brown=0x7f080010;
        public static final int buttoncolor=0x7f080013;
        public static final int fontblue=0x7f080006;
        public static final int fontcolor=0x7f080004;
        public static final int fontcolor2=0x7f080005;
        public static final int fontdarkgrey=0x7f080008;
        public static final int fontlightblue=0x7f080007;
        public static final int grey=0x7f08000d;
        public static final int lightbluebcg=0x7f080009;
        public static final int lightbrown=0x7f080011;
        public static final int swipebarcolor=0x7f08000f;
        public static final int text_light_blue_color=0x7f080000;
        public static final int transparent=0x7f080003;
        public static final int version_bkgrd=0x7f080002;
        public static final int version_text_color=0x7f080001;
        public static final int white=0x7f08000a;
    }
    public static final class drawable {
        public static final int back_btn=0x7f020000;
        public static final int background=0x7f020001;
        public static final int background_round=0x7f020002;
        public static final int bg=0x7f020003;
        public static final int dropshadow=0x7f020004;
        public static final int frame=0x7f020005;
        public static final int glass=0x7f020006;
        public static final int glass1=0x7f020007;
        public static final int glass10=0x7f020008;
        public static final int glass11=0x7f020009;
        public static final int glass12=0x7f02000a;
        public static final int glass13=0x7f02000b;
        public static final int glass14=0x7f02000c;
        public static final int glass15=0x7f02000d;
        public static final int glass16=0x7f02000e;
        public static final int glass17=0x7f02000f;
        public static final int glass18=0x7f020010;
        public static final int glass19=0x7f020011;
        public static final int glass2=0x7f020012;
        public static final int glass20=0x7f020013;
        public static final int glass3=0x7f020014;
        public static final int glass4=0x7f020015;
        public static final int glass5=0x7f020016;
        public static final int glass6=0x7f020017;
        public static final int glass7=0x7f020018;
        public static final int glass8=0x7f020019;
        public static final int glass9=0x7f02001a;
        public static final int ic_action_search=0x7f02001b;
        public static final int ic_action_share=0x7f02001c;
        public static final int ic_launcher=0x7f02001d;
        public static final int icon=0x7f02001e;
        public static final int more_apps=0x7f02001f;
        public static final int push_icon=0x7f020020;
        public static final int ready=0x7f020021;
        public static final int settings_btn=0x7f020022;
        public static final int shape_line=0x7f020023;
        public static final int shape_line_black=0x7f020024;
        public static final int shape_txt=0x7f020025;
        public static final int share=0x7f020026;
        public static final int share_select=0x7f020027;
        public static final int share_white=0x7f020028;
        public static final int social_share=0x7f020029;
        public static final int start_btn=0x7f02002a;
        public static final int textbox=0x7f02002b;
    }
    public static final class id {
        public static final int adView=0x7f0c0008;
        public static final int background_crack=0x7f0c000c;
        public static final int btnMoreApps=0x7f0c0007;
        public static final int btnReady=0x7f0c0009;
        public static final int btnSave=0x7f0c000b;
        public static final int btnSetings=0x7f0c000a;
        public static final int btnShare=0x7f0c0004;
        public static final int btnStart=0x7f0c0006;
        public static final int checkBox1=0x7f0c000f;
        public static final int checkboxLayout=0x7f0c000e;
        public static final int imageView1=0x7f0c000d;
        public static final int lay=0x7f0c0001;
        public static final int layRel=0x7f0c0002;
        public static final int linearLayout1=0x7f0c0005;
        public static final int listview=0x7f0c0010;
        public static final int menu_settings=0x7f0c0011;
        public static final int screen=0x7f0c0000;
        public static final int txtHelp=0x7f0c0003;
    }
    public static final class layout {
        public static final int activity_launcher=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int activity_settings=0x7f030002;
        public static final int crack_screen=0x7f030003;
        public static final int list_row=0x7f030004;
        public static final int manage_screen=0x7f030005;
    }
    public static final class menu {
        public static final int activity_main=0x7f0b0000;
    }
    public static final class raw {
        public static final int crash1=0x7f060000;
        public static final int crash10=0x7f060001;
        public static final int crash11=0x7f060002;
        public static final int crash2=0x7f060003;
        public static final int crash3=0x7f060004;
        public static final int crash4=0x7f060005;
        public static final int crash5=0x7f060006;
        public static final int crash6=0x7f060007;
        public static final int crash7=0x7f060008;
        public static final int crash8=0x7f060009;
        public static final int crash9=0x7f06000a;
    }
    public static final class string {
        public static final int app_name=0x7f090008;
        public static final int back_label=0x7f09000f;
        public static final int chatroom_logo_onclick=0x7f090005;
        public static final int create_profile_onclick=0x7f090004;
        public static final int how_to_use_contents=0x7f09000c;
        public static final int how_to_use_label=0x7f09000b;
        public static final int manage_screen_label=0x7f090012;
        public static final int menu_settings=0x7f090009;
        public static final int moreapps_label=0x7f090011;
        public static final int moreapps_onclick=0x7f090007;
        public static final int ready_label=0x7f09000d;
        public static final int ready_onclick=0x7f090001;
        public static final int save_settings_onclick=0x7f090006;
        public static final int settings_label=0x7f09000e;
        public static final int settings_onclick=0x7f090002;
        public static final int share_onclick=0x7f090003;
        public static final int show_crack_label=0x7f090013;
        public static final int start_label=0x7f090010;
        public static final int start_onclick=0x7f090000;
        public static final int title_activity_break=0x7f09000a;
    }
    public static final class style {
        public static final int AppTheme=0x7f0a0000;
    }
    public static final class xml {
        public static final int preferences=0x7f050000;
    }
}
