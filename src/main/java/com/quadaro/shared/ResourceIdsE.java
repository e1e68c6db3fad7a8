/*
 * Holds resource ids as public static int fields that are not final, so any code can reassign
 * them. Most fields take literal values, and every literal value is distinct. The last two are
 * instead copied from another class's fields when this class initializes, so they hold whatever
 * those fields held at that moment.
 */
package com.quadaro.shared;

public final class ResourceIdsE {
    /**
     * The capital-letter values rise with the letter but in uneven steps, e.g. A is 2132017869, B
     * is 2132017870 and D is 2132017991, so a value cannot be derived from its letter.
     */
    public static int resourceIdA = 2132017869;
    /**
     * Among the capitals, only A has a 0-suffixed partner, and its value is the highest of the
     * literals.
     */
    public static int resourceIdA0 = 2132018847;
    public static int resourceIdB = 2132017870;
    public static int resourceIdC = 2132017871;
    public static int resourceIdD = 2132017991;
    public static int resourceIdE = 2132017992;
    public static int resourceIdF = 2132018073;
    public static int resourceIdG = 2132018127;
    public static int resourceIdH = 2132018137;
    public static int resourceIdI = 2132018140;
    public static int resourceIdJ = 2132018194;
    public static int resourceIdK = 2132018195;
    public static int resourceIdL = 2132018196;
    public static int resourceIdM = 2132018197;
    public static int resourceIdN = 2132018198;
    public static int resourceIdO = 2132018199;
    public static int resourceIdP = 2132018200;
    public static int resourceIdQ = 2132018259;
    public static int resourceIdR = 2132018263;
    public static int resourceIdS = 2132018314;
    public static int resourceIdT = 2132018316;
    public static int resourceIdU = 2132018317;
    public static int resourceIdV = 2132018318;
    public static int resourceIdW = 2132018319;
    public static int resourceIdX = 2132018320;
    public static int resourceIdY = 2132018380;
    public static int resourceIdZ = 2132018381;
    /**
     * The plain lower-case values also rise unevenly, from a at 2132017269 to z at 2132017820, and
     * all of them lie below every capital-letter value.
     */
    public static int resourceIdLowerA = 2132017269;
    /**
     * Each lower-case letter has a 0 partner; these rise from a0 at 2132018382 to z0 at
     * 2132018843, above Z and below A0.
     */
    public static int resourceIdLowerA0 = 2132018382;
    public static int resourceIdLowerB = 2132017299;
    public static int resourceIdLowerB0 = 2132018385;
    public static int resourceIdLowerC = 2132017324;
    public static int resourceIdLowerC0 = 2132018386;
    public static int resourceIdLowerD = 2132017360;
    public static int resourceIdLowerD0 = 2132018527;
    public static int resourceIdLowerE = 2132017383;
    public static int resourceIdLowerE0 = 2132018534;
    public static int resourceIdLowerF = 2132017390;
    public static int resourceIdLowerF0 = 2132018537;
    public static int resourceIdLowerG = 2132017399;
    public static int resourceIdLowerG0 = 2132018541;
    public static int resourceIdLowerH = 2132017400;
    public static int resourceIdLowerH0 = 2132018542;
    public static int resourceIdLowerI = 2132017402;
    public static int resourceIdLowerI0 = 2132018549;
    public static int resourceIdLowerJ = 2132017405;
    public static int resourceIdLowerJ0 = 2132018551;
    public static int resourceIdLowerK = 2132017473;
    public static int resourceIdLowerK0 = 2132018554;
    public static int resourceIdLowerL = 2132017481;
    public static int resourceIdLowerL0 = 2132018559;
    public static int resourceIdLowerM = 2132017482;
    public static int resourceIdLowerM0 = 2132018696;
    public static int resourceIdLowerN = 2132017484;
    public static int resourceIdLowerN0 = 2132018734;
    public static int resourceIdLowerO = 2132017540;
    public static int resourceIdLowerO0 = 2132018746;
    public static int resourceIdLowerP = 2132017568;
    public static int resourceIdLowerP0 = 2132018747;
    public static int resourceIdLowerQ = 2132017569;
    public static int resourceIdLowerQ0 = 2132018748;
    public static int resourceIdLowerR = 2132017570;
    public static int resourceIdLowerR0 = 2132018749;
    public static int resourceIdLowerS = 2132017571;
    public static int resourceIdLowerS0 = 2132018750;
    public static int resourceIdLowerT = 2132017572;
    public static int resourceIdLowerT0 = 2132018751;
    public static int resourceIdLowerU = 2132017632;
    public static int resourceIdLowerU0 = 2132018752;
    public static int resourceIdLowerV = 2132017678;
    public static int resourceIdLowerV0 = 2132018753;
    public static int resourceIdLowerW = 2132017743;
    public static int resourceIdLowerW0 = 2132018790;
    public static int resourceIdLowerX = 2132017744;
    public static int resourceIdLowerX0 = 2132018803;
    public static int resourceIdLowerY = 2132017749;
    public static int resourceIdLowerY0 = 2132018842;
    public static int resourceIdLowerZ = 2132017820;
    public static int resourceIdLowerZ0 = 2132018843;
    /** The name an activity shows when it names no person. */
    public static int fallbackPersonName = R.string.activity_fallback_person_name;
    /** The message of an activity of a type and event that no other message covers. */
    public static int genericActivityMessage = R.string.activity_generic_message;
}
