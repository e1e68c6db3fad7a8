/*
 * Holds a table of resource ids as public static int fields. None is final, so any code can
 * reassign one and every later read sees the new value. The names come in families: a capital
 * letter, a capital with 0, a lower-case letter, and a lower-case letter with 0 or, for a through
 * o only, with 1. Every field holds a distinct value.
 */
package com.quadaro.shared;

public final class ResourceIdsB {
    /**
     * The capital-letter fields run consecutively, from A at 2131231466 up to Z at 2131231491.
     */
    public static int resourceIdA = 2131231466;
    /**
     * The 0-suffixed capitals are consecutive too, from A0 at 2131231518 to Z0 at 2131231543,
     * directly after the last lower-case 0 value, 2131231517.
     */
    public static int resourceIdA0 = 2131231518;
    public static int resourceIdB = 2131231467;
    public static int resourceIdB0 = 2131231519;
    public static int resourceIdC = 2131231468;
    public static int resourceIdC0 = 2131231520;
    public static int resourceIdD = 2131231469;
    public static int resourceIdD0 = 2131231521;
    public static int resourceIdE = 2131231470;
    public static int resourceIdE0 = 2131231522;
    public static int resourceIdF = 2131231471;
    public static int resourceIdF0 = 2131231523;
    public static int resourceIdG = 2131231472;
    public static int resourceIdG0 = 2131231524;
    public static int resourceIdH = 2131231473;
    public static int resourceIdH0 = 2131231525;
    public static int resourceIdI = 2131231474;
    public static int resourceIdI0 = 2131231526;
    public static int resourceIdJ = 2131231475;
    public static int resourceIdJ0 = 2131231527;
    public static int resourceIdK = 2131231476;
    public static int resourceIdK0 = 2131231528;
    public static int resourceIdL = 2131231477;
    public static int resourceIdL0 = 2131231529;
    public static int resourceIdM = 2131231478;
    public static int resourceIdM0 = 2131231530;
    public static int resourceIdN = 2131231479;
    public static int resourceIdN0 = 2131231531;
    public static int resourceIdO = 2131231480;
    public static int resourceIdO0 = 2131231532;
    public static int resourceIdP = 2131231481;
    public static int resourceIdP0 = 2131231533;
    public static int resourceIdQ = 2131231482;
    public static int resourceIdQ0 = 2131231534;
    public static int resourceIdR = 2131231483;
    public static int resourceIdR0 = 2131231535;
    public static int resourceIdS = 2131231484;
    public static int resourceIdS0 = 2131231536;
    public static int resourceIdT = 2131231485;
    public static int resourceIdT0 = 2131231537;
    public static int resourceIdU = 2131231486;
    public static int resourceIdU0 = 2131231538;
    public static int resourceIdV = 2131231487;
    public static int resourceIdV0 = 2131231539;
    public static int resourceIdW = 2131231488;
    public static int resourceIdW0 = 2131231540;
    public static int resourceIdX = 2131231489;
    public static int resourceIdX0 = 2131231541;
    public static int resourceIdY = 2131231490;
    public static int resourceIdY0 = 2131231542;
    public static int resourceIdZ = 2131231491;
    public static int resourceIdZ0 = 2131231543;
    /**
     * The plain lower-case values are not evenly spaced: a through j are 2131231435 to 2131231444,
     * then k is 2131231446 and l is 2131231450, so a value cannot be worked out from a letter's
     * place in the alphabet.
     */
    public static int resourceIdLowerA = 2131231435;
    /**
     * The lower-case 0 series is consecutive, from a0 at 2131231492 to z0 at 2131231517.
     */
    public static int resourceIdLowerA0 = 2131231492;
    /**
     * The 1-suffixed fields have a gap after h1: a1 through h1 are 2131231544 to 2131231551, and
     * i1 through o1 are 2131231570 to 2131231576.
     */
    public static int resourceIdLowerA1 = 2131231544;
    public static int resourceIdLowerB = 2131231436;
    public static int resourceIdLowerB0 = 2131231493;
    public static int resourceIdLowerB1 = 2131231545;
    public static int resourceIdLowerC = 2131231437;
    public static int resourceIdLowerC0 = 2131231494;
    public static int resourceIdLowerC1 = 2131231546;
    public static int resourceIdLowerD = 2131231438;
    public static int resourceIdLowerD0 = 2131231495;
    public static int resourceIdLowerD1 = 2131231547;
    public static int resourceIdLowerE = 2131231439;
    public static int resourceIdLowerE0 = 2131231496;
    public static int resourceIdLowerE1 = 2131231548;
    public static int resourceIdLowerF = 2131231440;
    public static int resourceIdLowerF0 = 2131231497;
    public static int resourceIdLowerF1 = 2131231549;
    public static int resourceIdLowerG = 2131231441;
    public static int resourceIdLowerG0 = 2131231498;
    public static int resourceIdLowerG1 = 2131231550;
    public static int resourceIdLowerH = 2131231442;
    public static int resourceIdLowerH0 = 2131231499;
    public static int resourceIdLowerH1 = 2131231551;
    public static int resourceIdLowerI = 2131231443;
    public static int resourceIdLowerI0 = 2131231500;
    public static int resourceIdLowerI1 = 2131231570;
    public static int resourceIdLowerJ = 2131231444;
    public static int resourceIdLowerJ0 = 2131231501;
    public static int resourceIdLowerJ1 = 2131231571;
    public static int resourceIdLowerK = 2131231446;
    public static int resourceIdLowerK0 = 2131231502;
    public static int resourceIdLowerK1 = 2131231572;
    public static int resourceIdLowerL = 2131231450;
    public static int resourceIdLowerL0 = 2131231503;
    public static int resourceIdLowerL1 = 2131231573;
    public static int resourceIdLowerM = 2131231451;
    public static int resourceIdLowerM0 = 2131231504;
    public static int resourceIdLowerM1 = 2131231574;
    public static int resourceIdLowerN = 2131231453;
    public static int resourceIdLowerN0 = 2131231505;
    public static int resourceIdLowerN1 = 2131231575;
    public static int resourceIdLowerO = 2131231454;
    public static int resourceIdLowerO0 = 2131231506;
    public static int resourceIdLowerO1 = 2131231576;
    /**
     * From p on, each lower-case letter has only its plain field and its 0 field; there is no p1
     * through z1.
     */
    public static int resourceIdLowerP = 2131231455;
    public static int resourceIdLowerP0 = 2131231507;
    public static int resourceIdLowerQ = 2131231456;
    public static int resourceIdLowerQ0 = 2131231508;
    public static int resourceIdLowerR = 2131231457;
    public static int resourceIdLowerR0 = 2131231509;
    public static int resourceIdLowerS = 2131231458;
    public static int resourceIdLowerS0 = 2131231510;
    public static int resourceIdLowerT = 2131231459;
    public static int resourceIdLowerT0 = 2131231511;
    public static int resourceIdLowerU = 2131231460;
    public static int resourceIdLowerU0 = 2131231512;
    public static int resourceIdLowerV = 2131231461;
    public static int resourceIdLowerV0 = 2131231513;
    public static int resourceIdLowerW = 2131231462;
    public static int resourceIdLowerW0 = 2131231514;
    public static int resourceIdLowerX = 2131231463;
    public static int resourceIdLowerX0 = 2131231515;
    public static int resourceIdLowerY = 2131231464;
    public static int resourceIdLowerY0 = 2131231516;
    public static int resourceIdLowerZ = 2131231465;
    public static int resourceIdLowerZ0 = 2131231517;
}
