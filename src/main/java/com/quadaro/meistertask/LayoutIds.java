package com.quadaro.meistertask;

/**
 * Same naming rule as ViewIds: the name is the value in hex, so they must be kept in step. Every
 * value here has 0x7f0d as its top 16 bits. (value >>> 16) & 0xff gives 0x0d for this class and
 * 0x0a for ViewIds, so values from the two classes never collide. The fields are non-final
 * statics, so they are not compile-time constants and cannot be switch case labels.
 */
public final class LayoutIds {

    /**
     * 0x7f0d0000 is 2131558400, and adding 0x3b (59) gives 2131558459.
     */
    public static int id_7f0d003b = 2131558459;
    public static int id_7f0d0070 = 2131558512;
    public static int id_7f0d00d2 = 2131558610;
    public static int id_7f0d003d = 2131558461;
    public static int id_7f0d0071 = 2131558513;
    public static int id_7f0d00d3 = 2131558611;
    public static int id_7f0d003e = 2131558462;
    public static int id_7f0d0072 = 2131558514;
    public static int id_7f0d00d4 = 2131558612;
    public static int id_7f0d003f = 2131558463;
    public static int id_7f0d0073 = 2131558515;
    public static int id_7f0d00d5 = 2131558613;
    public static int id_7f0d0040 = 2131558464;
    public static int id_7f0d0074 = 2131558516;
    public static int id_7f0d00d7 = 2131558615;
    public static int id_7f0d0041 = 2131558465;
    public static int id_7f0d0075 = 2131558517;
    public static int id_7f0d00d8 = 2131558616;
    public static int id_7f0d0042 = 2131558466;
    public static int id_7f0d0076 = 2131558518;
    public static int id_7f0d00d9 = 2131558617;
    public static int id_7f0d0043 = 2131558467;
    public static int id_7f0d0077 = 2131558519;
    public static int id_7f0d00da = 2131558618;
    public static int id_7f0d0044 = 2131558468;
    public static int id_7f0d0078 = 2131558520;
    public static int id_7f0d00db = 2131558619;
    public static int id_7f0d0045 = 2131558469;
    public static int id_7f0d0079 = 2131558521;
    public static int id_7f0d00dc = 2131558620;
    public static int id_7f0d0046 = 2131558470;
    public static int id_7f0d007a = 2131558522;
    public static int id_7f0d00dd = 2131558621;
    public static int id_7f0d0047 = 2131558471;
    public static int id_7f0d007b = 2131558523;
    public static int id_7f0d00de = 2131558622;
    public static int id_7f0d0048 = 2131558472;
    public static int id_7f0d007c = 2131558524;
    public static int id_7f0d00e0 = 2131558624;
    public static int id_7f0d0049 = 2131558473;
    public static int id_7f0d007d = 2131558525;
    public static int id_7f0d00e3 = 2131558627;
    public static int id_7f0d004a = 2131558474;
    public static int id_7f0d007e = 2131558526;
    public static int id_7f0d00e4 = 2131558628;
    public static int id_7f0d004b = 2131558475;
    public static int id_7f0d007f = 2131558527;
    public static int id_7f0d00e6 = 2131558630;
    public static int id_7f0d004c = 2131558476;
    public static int id_7f0d0080 = 2131558528;
    public static int id_7f0d00e7 = 2131558631;
    public static int id_7f0d004d = 2131558477;
    public static int id_7f0d0083 = 2131558531;
    public static int id_7f0d00e8 = 2131558632;
    public static int id_7f0d004e = 2131558478;
    public static int id_7f0d008d = 2131558541;
    public static int id_7f0d0106 = 2131558662;
    public static int id_7f0d004f = 2131558479;
    public static int id_7f0d008e = 2131558542;
    public static int id_7f0d0107 = 2131558663;
    public static int id_7f0d0050 = 2131558480;
    public static int id_7f0d008f = 2131558543;
    public static int id_7f0d0137 = 2131558711;
    public static int id_7f0d0051 = 2131558481;
    public static int id_7f0d0090 = 2131558544;
    public static int id_7f0d0138 = 2131558712;
    public static int id_7f0d0052 = 2131558482;
    public static int id_7f0d0091 = 2131558545;
    public static int id_7f0d0139 = 2131558713;
    public static int id_7f0d0053 = 2131558483;
    public static int id_7f0d0092 = 2131558546;
    public static int id_7f0d013a = 2131558714;
    public static int id_7f0d0054 = 2131558484;
    public static int id_7f0d0093 = 2131558547;
    public static int id_7f0d0143 = 2131558723;
    public static int id_7f0d0055 = 2131558485;
    public static int id_7f0d0094 = 2131558548;
    public static int id_7f0d014d = 2131558733;
    /**
     * This is the smallest value in the class, 2131558400 + 0x1c (28) = 2131558428. It is declared
     * well after larger ones, so sort by value where order matters.
     */
    public static int id_7f0d001c = 2131558428;
    public static int id_7f0d0056 = 2131558486;
    public static int id_7f0d0097 = 2131558551;
    public static int id_7f0d0155 = 2131558741;
    public static int id_7f0d001d = 2131558429;
    public static int id_7f0d0057 = 2131558487;
    public static int id_7f0d00a0 = 2131558560;
    public static int id_7f0d0156 = 2131558742;
    public static int id_7f0d001e = 2131558430;
    public static int id_7f0d0058 = 2131558488;
    public static int id_7f0d00b1 = 2131558577;
    public static int id_7f0d0157 = 2131558743;
    public static int id_7f0d001f = 2131558431;
    public static int id_7f0d0059 = 2131558489;
    public static int id_7f0d00b2 = 2131558578;
    public static int id_7f0d0158 = 2131558744;
    public static int id_7f0d0020 = 2131558432;
    public static int id_7f0d005a = 2131558490;
    public static int id_7f0d00b4 = 2131558580;
    public static int id_7f0d0159 = 2131558745;
    public static int id_7f0d0021 = 2131558433;
    public static int id_7f0d005b = 2131558491;
    public static int id_7f0d00b5 = 2131558581;
    public static int id_7f0d015a = 2131558746;
    public static int id_7f0d0022 = 2131558434;
    public static int id_7f0d005c = 2131558492;
    public static int id_7f0d00b6 = 2131558582;
    public static int id_7f0d015b = 2131558747;
    public static int id_7f0d0023 = 2131558435;
    public static int id_7f0d005d = 2131558493;
    public static int id_7f0d00b7 = 2131558583;
    public static int id_7f0d015c = 2131558748;
    public static int id_7f0d0027 = 2131558439;
    public static int id_7f0d005e = 2131558494;
    public static int id_7f0d00b8 = 2131558584;
    public static int id_7f0d015d = 2131558749;
    public static int id_7f0d0028 = 2131558440;
    public static int id_7f0d005f = 2131558495;
    public static int id_7f0d00b9 = 2131558585;
    public static int id_7f0d015e = 2131558750;
    public static int id_7f0d0029 = 2131558441;
    public static int id_7f0d0060 = 2131558496;
    public static int id_7f0d00be = 2131558590;
    public static int id_7f0d0160 = 2131558752;
    public static int id_7f0d002a = 2131558442;
    public static int id_7f0d0061 = 2131558497;
    public static int id_7f0d00bf = 2131558591;
    public static int id_7f0d0161 = 2131558753;
    public static int id_7f0d002c = 2131558444;
    public static int id_7f0d0062 = 2131558498;
    public static int id_7f0d00c0 = 2131558592;
    public static int id_7f0d0162 = 2131558754;
    public static int id_7f0d002d = 2131558445;
    public static int id_7f0d0063 = 2131558499;
    public static int id_7f0d00c1 = 2131558593;
    public static int id_7f0d0163 = 2131558755;
    public static int id_7f0d002f = 2131558447;
    public static int id_7f0d0064 = 2131558500;
    public static int id_7f0d00c2 = 2131558594;
    public static int id_7f0d0164 = 2131558756;
    public static int id_7f0d0030 = 2131558448;
    public static int id_7f0d0065 = 2131558501;
    public static int id_7f0d00c3 = 2131558595;
    public static int id_7f0d0165 = 2131558757;
    public static int id_7f0d0031 = 2131558449;
    public static int id_7f0d0066 = 2131558502;
    public static int id_7f0d00c4 = 2131558596;
    public static int id_7f0d0166 = 2131558758;
    public static int id_7f0d0032 = 2131558450;
    public static int id_7f0d0067 = 2131558503;
    public static int id_7f0d00c5 = 2131558597;
    public static int id_7f0d0168 = 2131558760;
    public static int id_7f0d0033 = 2131558451;
    public static int id_7f0d0068 = 2131558504;
    public static int id_7f0d00c6 = 2131558598;
    public static int id_7f0d0169 = 2131558761;
    public static int id_7f0d0034 = 2131558452;
    public static int id_7f0d0069 = 2131558505;
    public static int id_7f0d00c7 = 2131558599;
    public static int id_7f0d016b = 2131558763;
    public static int id_7f0d0035 = 2131558453;
    public static int id_7f0d006a = 2131558506;
    public static int id_7f0d00ca = 2131558602;
    public static int id_7f0d016f = 2131558767;
    public static int id_7f0d0036 = 2131558454;
    public static int id_7f0d006b = 2131558507;
    public static int id_7f0d00cc = 2131558604;
    public static int id_7f0d0170 = 2131558768;
    public static int id_7f0d0037 = 2131558455;
    public static int id_7f0d006c = 2131558508;
    public static int id_7f0d00ce = 2131558606;
    /**
     * This is the largest value in the class, 2131558400 + 0x171 (369) = 2131558769.
     */
    public static int id_7f0d0171 = 2131558769;
    public static int id_7f0d0038 = 2131558456;
    public static int id_7f0d006d = 2131558509;
    public static int id_7f0d00cf = 2131558607;
    public static int id_7f0d0039 = 2131558457;
    public static int id_7f0d006e = 2131558510;
    public static int id_7f0d00d0 = 2131558608;
    public static int id_7f0d003a = 2131558458;
    public static int id_7f0d006f = 2131558511;
    public static int id_7f0d00d1 = 2131558609;

    /** Layouts the binding classes name by their own names (the layout files carry the mapper's names). */
    public static int title = R.layout.adapter_re_invite_member_footer;
    public static int hintText = R.layout.adapter_search_hint;
    public static int recycler_view = R.layout.fragment_add_automations;
    public static int recyclerText = R.layout.bottom_sheet_task_attachment_picker;
    public static int attachmentsToggle = R.layout.view_extensions_layout;
    public static int clickableLayout = R.layout.adapter_task_recurring_add_template;
    public static int fragmentContainer = R.layout.activity_edit_section;
    public static int taskStatusItem = R.layout.adapter_project_filter_task_status;
    public static int viewClick = R.layout.adapter_project_edit_no_member;
    public static int contentListLayout = R.layout.fragment_recurring_task_detail;
    public static int app_bar = R.layout.activity_debug;
    public static int switch_item = R.layout.view_project_filter_subtasks;
    public static int GREETING_CARD = R.layout.adapter_usernotification_permission;
}
