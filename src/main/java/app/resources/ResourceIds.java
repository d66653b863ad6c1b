/*
 * Declares one class, `ResourceIds`, that holds a long run of public static int fields and no
 * methods. The field names begin with `id_` and end in digits, and each field is set to the number
 * those digits spell; for example, `id_2131296366` holds 2131296366. No field is final, so other
 * code reads each value from the field at run time, and any assignment elsewhere changes what
 * later reads return. Fields are declared in a fixed order, but that order does not follow their
 * numeric values.
 */
package app.resources;

/**
 * Every member is static, so callers read values as `ResourceIds.id_<digits>` and need no
 * instance; the first such read triggers class initialisation, which runs each field initialiser
 * in turn.
 */
public final class ResourceIds {

    /**
     * Because this field is not final, it is not a constant variable in the Java sense. Reading it
     * goes through the field, and only an initialised class supplies 2131296366 rather than the
     * default 0. The initialiser is a plain literal, so the declaration order of the fields has no
     * effect on the values.
     */
    public static int id_2131296366 = 2131296366;

    /**
     * A switch statement cannot use a non-final field such as this one as a case label, because
     * case labels must be constant expressions; code that branches on these values has to compare
     * them with `==` or look them up in a map instead.
     */
    public static int id_2131296457 = 2131296457;

    public static int id_2131296514 = 2131296514;

    /**
     * When boxed to `Integer`, a value this large falls outside the small range that
     * `Integer.valueOf` is required to cache (-128 to 127). Two separately boxed copies of
     * 2131296606 may therefore be distinct objects, so boxed values should be compared with
     * `equals` and not `==`.
     */
    public static int id_2131296606 = 2131296606;

    /**
     * Adding two of these values overflows int. For example, 2131296659 + 2131296659 would be
     * 4262593318, but it wraps by 2^32 to -32373978; any sum or midpoint of two such fields
     * therefore needs `long` arithmetic.
     */
    public static int id_2131296659 = 2131296659;

    /**
     * Assigning a new number here changes what later readers of `ResourceIds.id_2131296719` see,
     * because each read fetches the current field value; the field name would then no longer match
     * the number it holds.
     */
    public static int id_2131296719 = 2131296719;

    public static int id_2131296783 = 2131296783;

    public static int id_2131296858 = 2131296858;

    public static int id_2131296926 = 2131296926;

    public static int id_2131297003 = 2131297003;

    public static int id_2131297061 = 2131297061;

    public static int id_2131297140 = 2131297140;

    public static int id_2131297215 = 2131297215;

    public static int id_2131297291 = 2131297291;

    public static int id_2131297355 = 2131297355;

    public static int id_2131297414 = 2131297414;

    public static int id_2131297466 = 2131297466;

    public static int id_2131297519 = 2131297519;

    public static int id_2131297585 = 2131297585;

    public static int id_2131297728 = 2131297728;

    public static int id_2131297817 = 2131297817;

    public static int id_2131297880 = 2131297880;

    public static int id_2131297941 = 2131297941;

    public static int id_2131298046 = 2131298046;

    public static int id_2131298165 = 2131298165;

    public static int id_2131298231 = 2131298231;

    public static int id_2131298285 = 2131298285;

    public static int id_2131298339 = 2131298339;

    public static int id_2131298392 = 2131298392;

    public static int id_2131298444 = 2131298444;

    public static int id_2131298496 = 2131298496;

    public static int id_2131298572 = 2131298572;

    public static int id_2131298663 = 2131298663;

    /**
     * Numeric neighbours sit far apart in declaration order. The field holding 2131296367 is
     * declared 33 fields after the one holding 2131296366, so position in the class cannot be used
     * to find adjacent values.
     */
    public static int id_2131296367 = 2131296367;

    /**
     * Converting to float loses the low bits, because a float keeps 24 significant bits and values
     * near 2^31 are spaced 128 apart. For example, 2131296366 and 2131296367 (declared just above)
     * both round to 2131296384, so distinct fields compare equal once cast to float. A cast to
     * double keeps them exact.
     */
    public static int id_2131296458 = 2131296458;

    public static int id_2131296515 = 2131296515;

    public static int id_2131296607 = 2131296607;

    public static int id_2131296660 = 2131296660;

    public static int id_2131296720 = 2131296720;

    public static int id_2131296784 = 2131296784;

    public static int id_2131296859 = 2131296859;

    public static int id_2131296927 = 2131296927;

    public static int id_2131297004 = 2131297004;

    public static int id_2131297062 = 2131297062;

    public static int id_2131297141 = 2131297141;

    public static int id_2131297216 = 2131297216;

    public static int id_2131297292 = 2131297292;

    public static int id_2131297356 = 2131297356;

    public static int id_2131297415 = 2131297415;

    public static int id_2131297467 = 2131297467;

    public static int id_2131297520 = 2131297520;

    public static int id_2131297588 = 2131297588;

    public static int id_2131297729 = 2131297729;

    public static int id_2131297818 = 2131297818;

    public static int id_2131297881 = 2131297881;

    public static int id_2131297942 = 2131297942;

    public static int id_2131298047 = 2131298047;

    public static int id_2131298166 = 2131298166;

    public static int id_2131298233 = 2131298233;

    public static int id_2131298286 = 2131298286;

    public static int id_2131298340 = 2131298340;

    public static int id_2131298393 = 2131298393;

    public static int id_2131298445 = 2131298445;

    public static int id_2131298497 = 2131298497;

    public static int id_2131298573 = 2131298573;

    public static int id_2131298670 = 2131298670;

    public static int id_2131296368 = 2131296368;

    public static int id_2131296459 = 2131296459;

    public static int id_2131296525 = 2131296525;

    public static int id_2131296609 = 2131296609;

    public static int id_2131296661 = 2131296661;

    public static int id_2131296721 = 2131296721;

    public static int id_2131296785 = 2131296785;

    public static int id_2131296860 = 2131296860;

    public static int id_2131296928 = 2131296928;

    public static int id_2131297005 = 2131297005;

    public static int id_2131297063 = 2131297063;

    public static int id_2131297142 = 2131297142;

    public static int id_2131297217 = 2131297217;

    public static int id_2131297293 = 2131297293;

    public static int id_2131297357 = 2131297357;

    public static int id_2131297416 = 2131297416;

    public static int id_2131297468 = 2131297468;

    public static int id_2131297522 = 2131297522;

    public static int id_2131297592 = 2131297592;

    public static int id_2131297730 = 2131297730;

    public static int id_2131297819 = 2131297819;

    public static int id_2131297882 = 2131297882;

    public static int id_2131297943 = 2131297943;

    public static int id_2131298048 = 2131298048;

    public static int id_2131298167 = 2131298167;

    public static int id_2131298235 = 2131298235;

    public static int id_2131298287 = 2131298287;

    public static int id_2131298341 = 2131298341;

    public static int id_2131298394 = 2131298394;

    public static int id_2131298446 = 2131298446;

    public static int id_2131298498 = 2131298498;

    public static int id_2131298574 = 2131298574;

    public static int id_2131298671 = 2131298671;

    public static int id_2131296370 = 2131296370;

    public static int id_2131296460 = 2131296460;

    public static int id_2131296526 = 2131296526;

    public static int id_2131296610 = 2131296610;

    public static int id_2131296662 = 2131296662;

    public static int id_2131296722 = 2131296722;

    public static int id_2131296786 = 2131296786;

    public static int id_2131296861 = 2131296861;

    public static int id_2131296929 = 2131296929;

    public static int id_2131297006 = 2131297006;

    public static int id_2131297064 = 2131297064;

    public static int id_2131297143 = 2131297143;

    public static int id_2131297218 = 2131297218;

    public static int id_2131297294 = 2131297294;

    public static int id_2131297358 = 2131297358;

    public static int id_2131297417 = 2131297417;

    public static int id_2131297469 = 2131297469;

    public static int id_2131297523 = 2131297523;

    public static int id_2131297622 = 2131297622;

    public static int id_2131297731 = 2131297731;

    public static int id_2131297820 = 2131297820;

    public static int id_2131297883 = 2131297883;

    public static int id_2131297950 = 2131297950;

    public static int id_2131298049 = 2131298049;

    public static int id_2131298170 = 2131298170;

    public static int id_2131298236 = 2131298236;

    public static int id_2131298288 = 2131298288;

    public static int id_2131298342 = 2131298342;

    public static int id_2131298395 = 2131298395;

    public static int id_2131298447 = 2131298447;

    public static int id_2131298499 = 2131298499;

    public static int id_2131298575 = 2131298575;

    public static int id_2131298672 = 2131298672;

    public static int id_2131296371 = 2131296371;

    public static int id_2131296461 = 2131296461;

    public static int id_2131296527 = 2131296527;

    public static int id_2131296611 = 2131296611;

    public static int id_2131296663 = 2131296663;

    public static int id_2131296723 = 2131296723;

    public static int id_2131296787 = 2131296787;

    public static int id_2131296862 = 2131296862;

    public static int id_2131296930 = 2131296930;

    public static int id_2131297007 = 2131297007;

    public static int id_2131297065 = 2131297065;

    public static int id_2131297144 = 2131297144;

    public static int id_2131297219 = 2131297219;

    public static int id_2131297295 = 2131297295;

    public static int id_2131297360 = 2131297360;

    public static int id_2131297418 = 2131297418;

    public static int id_2131297470 = 2131297470;

    public static int id_2131297524 = 2131297524;

    public static int id_2131297623 = 2131297623;

    public static int id_2131297732 = 2131297732;

    public static int id_2131297821 = 2131297821;

    public static int id_2131297884 = 2131297884;

    public static int id_2131297951 = 2131297951;

    public static int id_2131298053 = 2131298053;

    public static int id_2131298172 = 2131298172;

    public static int id_2131298237 = 2131298237;

    public static int id_2131298289 = 2131298289;

    public static int id_2131298343 = 2131298343;

    public static int id_2131298396 = 2131298396;

    public static int id_2131298448 = 2131298448;

    public static int id_2131298500 = 2131298500;

    public static int id_2131298586 = 2131298586;

    public static int id_2131298675 = 2131298675;

    public static int id_2131296372 = 2131296372;

    public static int id_2131296462 = 2131296462;

    public static int id_2131296530 = 2131296530;

    public static int id_2131296612 = 2131296612;

    public static int id_2131296664 = 2131296664;

    public static int id_2131296724 = 2131296724;

    public static int id_2131296788 = 2131296788;

    public static int id_2131296863 = 2131296863;

    public static int id_2131296931 = 2131296931;

    public static int id_2131297008 = 2131297008;

    public static int id_2131297066 = 2131297066;

    public static int id_2131297145 = 2131297145;

    public static int id_2131297220 = 2131297220;

    public static int id_2131297296 = 2131297296;

    public static int id_2131297361 = 2131297361;

    public static int id_2131297419 = 2131297419;

    public static int id_2131297471 = 2131297471;

    public static int id_2131297527 = 2131297527;

    public static int id_2131297625 = 2131297625;

    public static int id_2131297734 = 2131297734;

    public static int id_2131297822 = 2131297822;

    public static int id_2131297885 = 2131297885;

    public static int id_2131297952 = 2131297952;

    public static int id_2131298055 = 2131298055;

    public static int id_2131298174 = 2131298174;

    public static int id_2131298238 = 2131298238;

    public static int id_2131298290 = 2131298290;

    public static int id_2131298344 = 2131298344;

    public static int id_2131298397 = 2131298397;

    public static int id_2131298449 = 2131298449;

    public static int id_2131298501 = 2131298501;

    public static int id_2131298587 = 2131298587;

    public static int id_2131298676 = 2131298676;

    public static int id_2131296373 = 2131296373;

    public static int id_2131296463 = 2131296463;

    public static int id_2131296531 = 2131296531;

    public static int id_2131296613 = 2131296613;

    public static int id_2131296665 = 2131296665;

    public static int id_2131296725 = 2131296725;

    public static int id_2131296789 = 2131296789;

    public static int id_2131296864 = 2131296864;

    public static int id_2131296932 = 2131296932;

    public static int id_2131297009 = 2131297009;

    public static int id_2131297067 = 2131297067;

    public static int id_2131297147 = 2131297147;

    public static int id_2131297221 = 2131297221;

    public static int id_2131297297 = 2131297297;

    public static int id_2131297362 = 2131297362;

    public static int id_2131297420 = 2131297420;

    public static int id_2131297472 = 2131297472;

    public static int id_2131297528 = 2131297528;

    public static int id_2131297628 = 2131297628;

    public static int id_2131297735 = 2131297735;

    public static int id_2131297824 = 2131297824;

    public static int id_2131297886 = 2131297886;

    public static int id_2131297954 = 2131297954;

    public static int id_2131298056 = 2131298056;

    public static int id_2131298185 = 2131298185;

    public static int id_2131298239 = 2131298239;

    public static int id_2131298292 = 2131298292;

    public static int id_2131298345 = 2131298345;

    public static int id_2131298398 = 2131298398;

    public static int id_2131298450 = 2131298450;

    public static int id_2131298502 = 2131298502;

    public static int id_2131298588 = 2131298588;

    public static int id_2131298677 = 2131298677;

    public static int id_2131296374 = 2131296374;

    public static int id_2131296464 = 2131296464;

    public static int id_2131296532 = 2131296532;

    public static int id_2131296614 = 2131296614;

    public static int id_2131296666 = 2131296666;

    public static int id_2131296726 = 2131296726;

    public static int id_2131296791 = 2131296791;

    public static int id_2131296865 = 2131296865;

    public static int id_2131296933 = 2131296933;

    public static int id_2131297010 = 2131297010;

    public static int id_2131297068 = 2131297068;

    public static int id_2131297148 = 2131297148;

    public static int id_2131297222 = 2131297222;

    public static int id_2131297298 = 2131297298;

    public static int id_2131297363 = 2131297363;

    public static int id_2131297421 = 2131297421;

    public static int id_2131297473 = 2131297473;

    public static int id_2131297529 = 2131297529;

    public static int id_2131297629 = 2131297629;

    public static int id_2131297736 = 2131297736;

    public static int id_2131297825 = 2131297825;

    public static int id_2131297887 = 2131297887;

    public static int id_2131297955 = 2131297955;

    public static int id_2131298058 = 2131298058;

    public static int id_2131298186 = 2131298186;

    public static int id_2131298240 = 2131298240;

    public static int id_2131298293 = 2131298293;

    public static int id_2131298346 = 2131298346;

    public static int id_2131298399 = 2131298399;

    public static int id_2131298451 = 2131298451;

    public static int id_2131298503 = 2131298503;

    public static int id_2131298589 = 2131298589;

    public static int id_2131298678 = 2131298678;

    public static int id_2131296375 = 2131296375;

    public static int id_2131296465 = 2131296465;

    public static int id_2131296533 = 2131296533;

    public static int id_2131296615 = 2131296615;

    public static int id_2131296667 = 2131296667;

    public static int id_2131296727 = 2131296727;

    public static int id_2131296792 = 2131296792;

    public static int id_2131296866 = 2131296866;

    public static int id_2131296934 = 2131296934;

    public static int id_2131297011 = 2131297011;

    public static int id_2131297069 = 2131297069;

    public static int id_2131297149 = 2131297149;

    public static int id_2131297223 = 2131297223;

    public static int id_2131297299 = 2131297299;

    public static int id_2131297364 = 2131297364;

    public static int id_2131297422 = 2131297422;

    public static int id_2131297474 = 2131297474;

    public static int id_2131297530 = 2131297530;

    public static int id_2131297630 = 2131297630;

    public static int id_2131297738 = 2131297738;

    public static int id_2131297826 = 2131297826;

    public static int id_2131297890 = 2131297890;

    public static int id_2131297956 = 2131297956;

    public static int id_2131298064 = 2131298064;

    public static int id_2131298187 = 2131298187;

    public static int id_2131298241 = 2131298241;

    public static int id_2131298294 = 2131298294;

    public static int id_2131298347 = 2131298347;

    public static int id_2131298400 = 2131298400;

    public static int id_2131298452 = 2131298452;

    public static int id_2131298504 = 2131298504;

    public static int id_2131298590 = 2131298590;

    public static int id_2131298680 = 2131298680;

    public static int id_2131296376 = 2131296376;

    public static int id_2131296466 = 2131296466;

    public static int id_2131296539 = 2131296539;

    public static int id_2131296616 = 2131296616;

    public static int id_2131296668 = 2131296668;

    public static int id_2131296728 = 2131296728;

    public static int id_2131296793 = 2131296793;

    public static int id_2131296867 = 2131296867;

    public static int id_2131296935 = 2131296935;

    public static int id_2131297012 = 2131297012;

    public static int id_2131297070 = 2131297070;

    public static int id_2131297150 = 2131297150;

    public static int id_2131297224 = 2131297224;

    public static int id_2131297300 = 2131297300;

    public static int id_2131297365 = 2131297365;

    public static int id_2131297423 = 2131297423;

    public static int id_2131297475 = 2131297475;

    public static int id_2131297531 = 2131297531;

    public static int id_2131297631 = 2131297631;

    public static int id_2131297739 = 2131297739;

    public static int id_2131297827 = 2131297827;

    public static int id_2131297891 = 2131297891;

    public static int id_2131297957 = 2131297957;

    public static int id_2131298065 = 2131298065;

    public static int id_2131298188 = 2131298188;

    public static int id_2131298242 = 2131298242;

    public static int id_2131298295 = 2131298295;

    public static int id_2131298348 = 2131298348;

    public static int id_2131298401 = 2131298401;

    public static int id_2131298453 = 2131298453;

    public static int id_2131298505 = 2131298505;

    public static int id_2131298591 = 2131298591;

    public static int id_2131298683 = 2131298683;

    public static int id_2131296377 = 2131296377;

    public static int id_2131296467 = 2131296467;

    public static int id_2131296540 = 2131296540;

    public static int id_2131296617 = 2131296617;

    public static int id_2131296669 = 2131296669;

    public static int id_2131296729 = 2131296729;

    public static int id_2131296794 = 2131296794;

    public static int id_2131296868 = 2131296868;

    public static int id_2131296936 = 2131296936;

    public static int id_2131297013 = 2131297013;

    public static int id_2131297071 = 2131297071;

    public static int id_2131297151 = 2131297151;

    public static int id_2131297225 = 2131297225;

    public static int id_2131297301 = 2131297301;

    public static int id_2131297367 = 2131297367;

    public static int id_2131297424 = 2131297424;

    public static int id_2131297476 = 2131297476;

    public static int id_2131297534 = 2131297534;

    public static int id_2131297632 = 2131297632;

    public static int id_2131297740 = 2131297740;

    public static int id_2131297828 = 2131297828;

    public static int id_2131297894 = 2131297894;

    public static int id_2131297964 = 2131297964;

    public static int id_2131298071 = 2131298071;

    public static int id_2131298189 = 2131298189;

    public static int id_2131298243 = 2131298243;

    public static int id_2131298296 = 2131298296;

    public static int id_2131298349 = 2131298349;

    public static int id_2131298402 = 2131298402;

    public static int id_2131298454 = 2131298454;

    public static int id_2131298506 = 2131298506;

    public static int id_2131298592 = 2131298592;

    public static int id_2131298684 = 2131298684;

    public static int id_2131296378 = 2131296378;

    public static int id_2131296468 = 2131296468;

    public static int id_2131296541 = 2131296541;

    public static int id_2131296618 = 2131296618;

    public static int id_2131296671 = 2131296671;

    public static int id_2131296730 = 2131296730;

    public static int id_2131296795 = 2131296795;

    public static int id_2131296869 = 2131296869;

    public static int id_2131296937 = 2131296937;

    public static int id_2131297014 = 2131297014;

    public static int id_2131297072 = 2131297072;

    public static int id_2131297152 = 2131297152;

    public static int id_2131297229 = 2131297229;

    public static int id_2131297302 = 2131297302;

    public static int id_2131297368 = 2131297368;

    public static int id_2131297425 = 2131297425;

    public static int id_2131297477 = 2131297477;

    public static int id_2131297535 = 2131297535;

    public static int id_2131297633 = 2131297633;

    public static int id_2131297741 = 2131297741;

    public static int id_2131297832 = 2131297832;

    public static int id_2131297895 = 2131297895;

    public static int id_2131297970 = 2131297970;

    public static int id_2131298073 = 2131298073;

    public static int id_2131298190 = 2131298190;

    public static int id_2131298244 = 2131298244;

    public static int id_2131298297 = 2131298297;

    public static int id_2131298350 = 2131298350;

    public static int id_2131298403 = 2131298403;

    public static int id_2131298455 = 2131298455;

    public static int id_2131298507 = 2131298507;

    public static int id_2131298593 = 2131298593;

    public static int id_2131298686 = 2131298686;

    public static int id_2131296379 = 2131296379;

    public static int id_2131296469 = 2131296469;

    public static int id_2131296542 = 2131296542;

    public static int id_2131296619 = 2131296619;

    public static int id_2131296672 = 2131296672;

    public static int id_2131296731 = 2131296731;

    public static int id_2131296796 = 2131296796;

    public static int id_2131296870 = 2131296870;

    public static int id_2131296938 = 2131296938;

    public static int id_2131297015 = 2131297015;

    public static int id_2131297073 = 2131297073;

    public static int id_2131297154 = 2131297154;

    public static int id_2131297236 = 2131297236;

    public static int id_2131297303 = 2131297303;

    public static int id_2131297370 = 2131297370;

    public static int id_2131297426 = 2131297426;

    public static int id_2131297478 = 2131297478;

    public static int id_2131297536 = 2131297536;

    public static int id_2131297634 = 2131297634;

    public static int id_2131297742 = 2131297742;

    public static int id_2131297833 = 2131297833;

    public static int id_2131297896 = 2131297896;

    public static int id_2131297972 = 2131297972;

    public static int id_2131298075 = 2131298075;

    public static int id_2131298191 = 2131298191;

    public static int id_2131298245 = 2131298245;

    public static int id_2131298298 = 2131298298;

    public static int id_2131298351 = 2131298351;

    public static int id_2131298404 = 2131298404;

    public static int id_2131298456 = 2131298456;

    public static int id_2131298508 = 2131298508;

    public static int id_2131298595 = 2131298595;

    public static int id_2131298689 = 2131298689;

    public static int id_2131296380 = 2131296380;

    public static int id_2131296470 = 2131296470;

    public static int id_2131296543 = 2131296543;

    public static int id_2131296620 = 2131296620;

    public static int id_2131296673 = 2131296673;

    public static int id_2131296732 = 2131296732;

    public static int id_2131296797 = 2131296797;

    public static int id_2131296871 = 2131296871;

    public static int id_2131296939 = 2131296939;

    public static int id_2131297016 = 2131297016;

    public static int id_2131297074 = 2131297074;

    public static int id_2131297156 = 2131297156;

    public static int id_2131297239 = 2131297239;

    public static int id_2131297304 = 2131297304;

    public static int id_2131297373 = 2131297373;

    public static int id_2131297427 = 2131297427;

    public static int id_2131297479 = 2131297479;

    public static int id_2131297537 = 2131297537;

    public static int id_2131297635 = 2131297635;

    public static int id_2131297743 = 2131297743;

    public static int id_2131297834 = 2131297834;

    public static int id_2131297898 = 2131297898;

    public static int id_2131297973 = 2131297973;

    public static int id_2131298076 = 2131298076;

    public static int id_2131298192 = 2131298192;

    public static int id_2131298246 = 2131298246;

    public static int id_2131298299 = 2131298299;

    public static int id_2131298352 = 2131298352;

    public static int id_2131298405 = 2131298405;

    public static int id_2131298457 = 2131298457;

    public static int id_2131298509 = 2131298509;

    public static int id_2131298599 = 2131298599;

    public static int id_2131298690 = 2131298690;

    public static int id_2131296381 = 2131296381;

    public static int id_2131296471 = 2131296471;

    public static int id_2131296544 = 2131296544;

    public static int id_2131296621 = 2131296621;

    public static int id_2131296674 = 2131296674;

    public static int id_2131296733 = 2131296733;

    public static int id_2131296798 = 2131296798;

    public static int id_2131296872 = 2131296872;

    public static int id_2131296940 = 2131296940;

    public static int id_2131297017 = 2131297017;

    public static int id_2131297075 = 2131297075;

    public static int id_2131297157 = 2131297157;

    public static int id_2131297240 = 2131297240;

    public static int id_2131297305 = 2131297305;

    public static int id_2131297374 = 2131297374;

    public static int id_2131297428 = 2131297428;

    public static int id_2131297480 = 2131297480;

    public static int id_2131297538 = 2131297538;

    public static int id_2131297636 = 2131297636;

    public static int id_2131297744 = 2131297744;

    public static int id_2131297835 = 2131297835;

    public static int id_2131297899 = 2131297899;

    public static int id_2131297974 = 2131297974;

    public static int id_2131298079 = 2131298079;

    public static int id_2131298193 = 2131298193;

    public static int id_2131298247 = 2131298247;

    public static int id_2131298300 = 2131298300;

    public static int id_2131298353 = 2131298353;

    public static int id_2131298406 = 2131298406;

    public static int id_2131298458 = 2131298458;

    public static int id_2131298510 = 2131298510;

    public static int id_2131298600 = 2131298600;

    /**
     * This field holds the largest value in the class, 2131298700. Int overflow starts only
     * 16184947 above it (2147483647 − 2131298700), so adding more than that to it wraps to a
     * negative number.
     */
    public static int id_2131298700 = 2131298700;

    public static int id_2131296382 = 2131296382;

    public static int id_2131296472 = 2131296472;

    public static int id_2131296545 = 2131296545;

    public static int id_2131296622 = 2131296622;

    public static int id_2131296675 = 2131296675;

    public static int id_2131296735 = 2131296735;

    public static int id_2131296799 = 2131296799;

    public static int id_2131296873 = 2131296873;

    public static int id_2131296941 = 2131296941;

    public static int id_2131297018 = 2131297018;

    public static int id_2131297076 = 2131297076;

    public static int id_2131297161 = 2131297161;

    public static int id_2131297241 = 2131297241;

    public static int id_2131297306 = 2131297306;

    public static int id_2131297375 = 2131297375;

    public static int id_2131297429 = 2131297429;

    public static int id_2131297481 = 2131297481;

    public static int id_2131297539 = 2131297539;

    public static int id_2131297646 = 2131297646;

    public static int id_2131297745 = 2131297745;

    public static int id_2131297836 = 2131297836;

    public static int id_2131297900 = 2131297900;

    public static int id_2131297985 = 2131297985;

    public static int id_2131298082 = 2131298082;

    public static int id_2131298194 = 2131298194;

    public static int id_2131298248 = 2131298248;

    public static int id_2131298301 = 2131298301;

    public static int id_2131298354 = 2131298354;

    public static int id_2131298407 = 2131298407;

    public static int id_2131298459 = 2131298459;

    public static int id_2131298511 = 2131298511;

    public static int id_2131298603 = 2131298603;

    public static int id_2131296385 = 2131296385;

    public static int id_2131296473 = 2131296473;

    public static int id_2131296546 = 2131296546;

    public static int id_2131296623 = 2131296623;

    public static int id_2131296676 = 2131296676;

    public static int id_2131296736 = 2131296736;

    public static int id_2131296800 = 2131296800;

    public static int id_2131296874 = 2131296874;

    public static int id_2131296943 = 2131296943;

    public static int id_2131297019 = 2131297019;

    public static int id_2131297077 = 2131297077;

    public static int id_2131297163 = 2131297163;

    public static int id_2131297242 = 2131297242;

    public static int id_2131297307 = 2131297307;

    public static int id_2131297376 = 2131297376;

    public static int id_2131297430 = 2131297430;

    public static int id_2131297482 = 2131297482;

    public static int id_2131297540 = 2131297540;

    public static int id_2131297647 = 2131297647;

    public static int id_2131297746 = 2131297746;

    public static int id_2131297837 = 2131297837;

    public static int id_2131297901 = 2131297901;

    public static int id_2131297986 = 2131297986;

    public static int id_2131298083 = 2131298083;

    public static int id_2131298195 = 2131298195;

    public static int id_2131298249 = 2131298249;

    public static int id_2131298302 = 2131298302;

    public static int id_2131298355 = 2131298355;

    public static int id_2131298408 = 2131298408;

    public static int id_2131298460 = 2131298460;

    public static int id_2131298512 = 2131298512;

    public static int id_2131298606 = 2131298606;

    public static int id_2131296386 = 2131296386;

    public static int id_2131296474 = 2131296474;

    public static int id_2131296547 = 2131296547;

    public static int id_2131296624 = 2131296624;

    public static int id_2131296677 = 2131296677;

    public static int id_2131296738 = 2131296738;

    public static int id_2131296801 = 2131296801;

    public static int id_2131296875 = 2131296875;

    public static int id_2131296945 = 2131296945;

    public static int id_2131297020 = 2131297020;

    public static int id_2131297078 = 2131297078;

    public static int id_2131297164 = 2131297164;

    public static int id_2131297245 = 2131297245;

    public static int id_2131297308 = 2131297308;

    public static int id_2131297377 = 2131297377;

    public static int id_2131297431 = 2131297431;

    public static int id_2131297483 = 2131297483;

    public static int id_2131297541 = 2131297541;

    public static int id_2131297649 = 2131297649;

    public static int id_2131297747 = 2131297747;

    public static int id_2131297838 = 2131297838;

    public static int id_2131297902 = 2131297902;

    public static int id_2131297987 = 2131297987;

    public static int id_2131298084 = 2131298084;

    public static int id_2131298196 = 2131298196;

    public static int id_2131298250 = 2131298250;

    public static int id_2131298303 = 2131298303;

    public static int id_2131298357 = 2131298357;

    public static int id_2131298409 = 2131298409;

    public static int id_2131298461 = 2131298461;

    public static int id_2131298513 = 2131298513;

    public static int id_2131298609 = 2131298609;

    public static int id_2131296387 = 2131296387;

    public static int id_2131296475 = 2131296475;

    public static int id_2131296548 = 2131296548;

    public static int id_2131296625 = 2131296625;

    public static int id_2131296678 = 2131296678;

    public static int id_2131296739 = 2131296739;

    public static int id_2131296802 = 2131296802;

    public static int id_2131296876 = 2131296876;

    public static int id_2131296946 = 2131296946;

    public static int id_2131297021 = 2131297021;

    public static int id_2131297083 = 2131297083;

    public static int id_2131297165 = 2131297165;

    public static int id_2131297247 = 2131297247;

    public static int id_2131297309 = 2131297309;

    public static int id_2131297378 = 2131297378;

    public static int id_2131297432 = 2131297432;

    public static int id_2131297484 = 2131297484;

    public static int id_2131297542 = 2131297542;

    public static int id_2131297652 = 2131297652;

    public static int id_2131297748 = 2131297748;

    public static int id_2131297839 = 2131297839;

    public static int id_2131297903 = 2131297903;

    public static int id_2131297988 = 2131297988;

    public static int id_2131298089 = 2131298089;

    public static int id_2131298197 = 2131298197;

    public static int id_2131298251 = 2131298251;

    public static int id_2131298304 = 2131298304;

    public static int id_2131298358 = 2131298358;

    public static int id_2131298410 = 2131298410;

    public static int id_2131298462 = 2131298462;

    public static int id_2131298514 = 2131298514;

    public static int id_2131298610 = 2131298610;

    public static int id_2131296391 = 2131296391;

    public static int id_2131296476 = 2131296476;

    public static int id_2131296549 = 2131296549;

    public static int id_2131296626 = 2131296626;

    public static int id_2131296680 = 2131296680;

    public static int id_2131296740 = 2131296740;

    public static int id_2131296804 = 2131296804;

    public static int id_2131296877 = 2131296877;

    public static int id_2131296955 = 2131296955;

    public static int id_2131297022 = 2131297022;

    public static int id_2131297084 = 2131297084;

    public static int id_2131297166 = 2131297166;

    public static int id_2131297248 = 2131297248;

    public static int id_2131297310 = 2131297310;

    public static int id_2131297379 = 2131297379;

    public static int id_2131297433 = 2131297433;

    public static int id_2131297485 = 2131297485;

    public static int id_2131297543 = 2131297543;

    public static int id_2131297656 = 2131297656;

    public static int id_2131297749 = 2131297749;

    public static int id_2131297840 = 2131297840;

    public static int id_2131297904 = 2131297904;

    public static int id_2131297989 = 2131297989;

    public static int id_2131298090 = 2131298090;

    public static int id_2131298198 = 2131298198;

    public static int id_2131298252 = 2131298252;

    public static int id_2131298305 = 2131298305;

    public static int id_2131298359 = 2131298359;

    public static int id_2131298411 = 2131298411;

    public static int id_2131298463 = 2131298463;

    public static int id_2131298518 = 2131298518;

    public static int id_2131298616 = 2131298616;

    public static int id_2131296402 = 2131296402;

    public static int id_2131296477 = 2131296477;

    public static int id_2131296550 = 2131296550;

    public static int id_2131296627 = 2131296627;

    public static int id_2131296681 = 2131296681;

    public static int id_2131296745 = 2131296745;

    public static int id_2131296805 = 2131296805;

    public static int id_2131296878 = 2131296878;

    public static int id_2131296956 = 2131296956;

    public static int id_2131297023 = 2131297023;

    public static int id_2131297085 = 2131297085;

    public static int id_2131297167 = 2131297167;

    public static int id_2131297249 = 2131297249;

    public static int id_2131297311 = 2131297311;

    public static int id_2131297380 = 2131297380;

    public static int id_2131297434 = 2131297434;

    public static int id_2131297486 = 2131297486;

    public static int id_2131297544 = 2131297544;

    public static int id_2131297657 = 2131297657;

    public static int id_2131297756 = 2131297756;

    public static int id_2131297841 = 2131297841;

    public static int id_2131297905 = 2131297905;

    public static int id_2131297990 = 2131297990;

    public static int id_2131298091 = 2131298091;

    public static int id_2131298199 = 2131298199;

    public static int id_2131298253 = 2131298253;

    public static int id_2131298306 = 2131298306;

    public static int id_2131298360 = 2131298360;

    public static int id_2131298412 = 2131298412;

    public static int id_2131298464 = 2131298464;

    public static int id_2131298519 = 2131298519;

    public static int id_2131298617 = 2131298617;

    public static int id_2131296403 = 2131296403;

    public static int id_2131296478 = 2131296478;

    public static int id_2131296551 = 2131296551;

    public static int id_2131296628 = 2131296628;

    public static int id_2131296682 = 2131296682;

    public static int id_2131296746 = 2131296746;

    public static int id_2131296812 = 2131296812;

    public static int id_2131296879 = 2131296879;

    public static int id_2131296962 = 2131296962;

    public static int id_2131297024 = 2131297024;

    public static int id_2131297086 = 2131297086;

    public static int id_2131297168 = 2131297168;

    public static int id_2131297250 = 2131297250;

    public static int id_2131297312 = 2131297312;

    public static int id_2131297381 = 2131297381;

    public static int id_2131297435 = 2131297435;

    public static int id_2131297487 = 2131297487;

    public static int id_2131297545 = 2131297545;

    public static int id_2131297658 = 2131297658;

    public static int id_2131297760 = 2131297760;

    public static int id_2131297842 = 2131297842;

    public static int id_2131297906 = 2131297906;

    public static int id_2131297993 = 2131297993;

    public static int id_2131298094 = 2131298094;

    public static int id_2131298200 = 2131298200;

    public static int id_2131298254 = 2131298254;

    public static int id_2131298307 = 2131298307;

    public static int id_2131298361 = 2131298361;

    public static int id_2131298413 = 2131298413;

    public static int id_2131298465 = 2131298465;

    public static int id_2131298522 = 2131298522;

    public static int id_2131298626 = 2131298626;

    public static int id_2131296404 = 2131296404;

    public static int id_2131296479 = 2131296479;

    public static int id_2131296554 = 2131296554;

    public static int id_2131296629 = 2131296629;

    public static int id_2131296683 = 2131296683;

    public static int id_2131296747 = 2131296747;

    public static int id_2131296813 = 2131296813;

    public static int id_2131296880 = 2131296880;

    public static int id_2131296963 = 2131296963;

    public static int id_2131297025 = 2131297025;

    public static int id_2131297087 = 2131297087;

    public static int id_2131297169 = 2131297169;

    public static int id_2131297251 = 2131297251;

    public static int id_2131297313 = 2131297313;

    public static int id_2131297382 = 2131297382;

    public static int id_2131297436 = 2131297436;

    public static int id_2131297488 = 2131297488;

    public static int id_2131297546 = 2131297546;

    public static int id_2131297665 = 2131297665;

    public static int id_2131297764 = 2131297764;

    public static int id_2131297844 = 2131297844;

    public static int id_2131297907 = 2131297907;

    public static int id_2131297994 = 2131297994;

    public static int id_2131298095 = 2131298095;

    public static int id_2131298201 = 2131298201;

    public static int id_2131298255 = 2131298255;

    public static int id_2131298308 = 2131298308;

    public static int id_2131298362 = 2131298362;

    public static int id_2131298414 = 2131298414;

    public static int id_2131298467 = 2131298467;

    public static int id_2131298523 = 2131298523;

    public static int id_2131298628 = 2131298628;

    public static int id_2131296405 = 2131296405;

    public static int id_2131296480 = 2131296480;

    public static int id_2131296555 = 2131296555;

    public static int id_2131296630 = 2131296630;

    public static int id_2131296684 = 2131296684;

    public static int id_2131296750 = 2131296750;

    public static int id_2131296815 = 2131296815;

    public static int id_2131296881 = 2131296881;

    public static int id_2131296964 = 2131296964;

    public static int id_2131297026 = 2131297026;

    public static int id_2131297088 = 2131297088;

    public static int id_2131297170 = 2131297170;

    public static int id_2131297252 = 2131297252;

    public static int id_2131297314 = 2131297314;

    public static int id_2131297383 = 2131297383;

    public static int id_2131297437 = 2131297437;

    public static int id_2131297489 = 2131297489;

    public static int id_2131297547 = 2131297547;

    public static int id_2131297671 = 2131297671;

    public static int id_2131297765 = 2131297765;

    public static int id_2131297845 = 2131297845;

    public static int id_2131297908 = 2131297908;

    public static int id_2131297996 = 2131297996;

    public static int id_2131298096 = 2131298096;

    public static int id_2131298202 = 2131298202;

    public static int id_2131298256 = 2131298256;

    public static int id_2131298309 = 2131298309;

    public static int id_2131298363 = 2131298363;

    public static int id_2131298415 = 2131298415;

    public static int id_2131298468 = 2131298468;

    public static int id_2131298524 = 2131298524;

    public static int id_2131298629 = 2131298629;

    public static int id_2131296406 = 2131296406;

    public static int id_2131296481 = 2131296481;

    public static int id_2131296557 = 2131296557;

    public static int id_2131296631 = 2131296631;

    public static int id_2131296685 = 2131296685;

    public static int id_2131296752 = 2131296752;

    public static int id_2131296816 = 2131296816;

    public static int id_2131296882 = 2131296882;

    public static int id_2131296965 = 2131296965;

    public static int id_2131297027 = 2131297027;

    public static int id_2131297089 = 2131297089;

    public static int id_2131297171 = 2131297171;

    public static int id_2131297253 = 2131297253;

    public static int id_2131297318 = 2131297318;

    public static int id_2131297385 = 2131297385;

    public static int id_2131297438 = 2131297438;

    public static int id_2131297490 = 2131297490;

    public static int id_2131297548 = 2131297548;

    public static int id_2131297672 = 2131297672;

    public static int id_2131297767 = 2131297767;

    public static int id_2131297846 = 2131297846;

    public static int id_2131297909 = 2131297909;

    public static int id_2131297997 = 2131297997;

    public static int id_2131298097 = 2131298097;

    public static int id_2131298203 = 2131298203;

    public static int id_2131298257 = 2131298257;

    public static int id_2131298310 = 2131298310;

    public static int id_2131298364 = 2131298364;

    public static int id_2131298416 = 2131298416;

    public static int id_2131298469 = 2131298469;

    public static int id_2131298526 = 2131298526;

    public static int id_2131298630 = 2131298630;

    public static int id_2131296407 = 2131296407;

    public static int id_2131296482 = 2131296482;

    public static int id_2131296558 = 2131296558;

    public static int id_2131296632 = 2131296632;

    public static int id_2131296686 = 2131296686;

    public static int id_2131296754 = 2131296754;

    public static int id_2131296819 = 2131296819;

    public static int id_2131296883 = 2131296883;

    public static int id_2131296966 = 2131296966;

    public static int id_2131297028 = 2131297028;

    public static int id_2131297090 = 2131297090;

    public static int id_2131297172 = 2131297172;

    public static int id_2131297254 = 2131297254;

    public static int id_2131297319 = 2131297319;

    public static int id_2131297386 = 2131297386;

    public static int id_2131297439 = 2131297439;

    public static int id_2131297491 = 2131297491;

    public static int id_2131297549 = 2131297549;

    public static int id_2131297673 = 2131297673;

    public static int id_2131297768 = 2131297768;

    public static int id_2131297850 = 2131297850;

    public static int id_2131297910 = 2131297910;

    public static int id_2131297998 = 2131297998;

    public static int id_2131298099 = 2131298099;

    public static int id_2131298204 = 2131298204;

    public static int id_2131298258 = 2131298258;

    public static int id_2131298311 = 2131298311;

    public static int id_2131298365 = 2131298365;

    public static int id_2131298417 = 2131298417;

    public static int id_2131298470 = 2131298470;

    public static int id_2131298527 = 2131298527;

    public static int id_2131298631 = 2131298631;

    /**
     * This field holds the smallest value in the class, 2131296260. All values therefore lie
     * within a span of 2440 (2131298700 − 2131296260), so subtracting one field from another never
     * overflows int, and such a difference can safely serve as a comparison result.
     */
    public static int id_2131296260 = 2131296260;

    /**
     * Although this field follows the smallest value, it holds 2131296408, which shows that the
     * order of declaration jumps back and forth between distant numbers throughout the class.
     */
    public static int id_2131296408 = 2131296408;

    public static int id_2131296483 = 2131296483;

    public static int id_2131296559 = 2131296559;

    public static int id_2131296633 = 2131296633;

    public static int id_2131296687 = 2131296687;

    public static int id_2131296755 = 2131296755;

    public static int id_2131296820 = 2131296820;

    public static int id_2131296884 = 2131296884;

    public static int id_2131296967 = 2131296967;

    public static int id_2131297029 = 2131297029;

    public static int id_2131297091 = 2131297091;

    public static int id_2131297173 = 2131297173;

    public static int id_2131297255 = 2131297255;

    public static int id_2131297320 = 2131297320;

    public static int id_2131297387 = 2131297387;

    public static int id_2131297440 = 2131297440;

    public static int id_2131297492 = 2131297492;

    public static int id_2131297550 = 2131297550;

    public static int id_2131297675 = 2131297675;

    public static int id_2131297771 = 2131297771;

    public static int id_2131297851 = 2131297851;

    public static int id_2131297911 = 2131297911;

    public static int id_2131297999 = 2131297999;

    public static int id_2131298100 = 2131298100;

    public static int id_2131298205 = 2131298205;

    public static int id_2131298259 = 2131298259;

    public static int id_2131298313 = 2131298313;

    public static int id_2131298366 = 2131298366;

    public static int id_2131298418 = 2131298418;

    public static int id_2131298471 = 2131298471;

    public static int id_2131298530 = 2131298530;

    public static int id_2131298632 = 2131298632;

    public static int id_2131296265 = 2131296265;

    public static int id_2131296411 = 2131296411;

    public static int id_2131296484 = 2131296484;

    public static int id_2131296561 = 2131296561;

    public static int id_2131296634 = 2131296634;

    public static int id_2131296688 = 2131296688;

    public static int id_2131296757 = 2131296757;

    public static int id_2131296821 = 2131296821;

    public static int id_2131296885 = 2131296885;

    public static int id_2131296968 = 2131296968;

    public static int id_2131297030 = 2131297030;

    public static int id_2131297092 = 2131297092;

    public static int id_2131297174 = 2131297174;

    public static int id_2131297258 = 2131297258;

    public static int id_2131297321 = 2131297321;

    public static int id_2131297389 = 2131297389;

    public static int id_2131297441 = 2131297441;

    public static int id_2131297493 = 2131297493;

    public static int id_2131297551 = 2131297551;

    public static int id_2131297676 = 2131297676;

    public static int id_2131297772 = 2131297772;

    public static int id_2131297852 = 2131297852;

    public static int id_2131297912 = 2131297912;

    public static int id_2131298000 = 2131298000;

    public static int id_2131298101 = 2131298101;

    public static int id_2131298206 = 2131298206;

    public static int id_2131298260 = 2131298260;

    public static int id_2131298314 = 2131298314;

    public static int id_2131298367 = 2131298367;

    public static int id_2131298419 = 2131298419;

    public static int id_2131298472 = 2131298472;

    public static int id_2131298531 = 2131298531;

    public static int id_2131298633 = 2131298633;

    public static int id_2131296266 = 2131296266;

    public static int id_2131296417 = 2131296417;

    public static int id_2131296485 = 2131296485;

    public static int id_2131296566 = 2131296566;

    public static int id_2131296635 = 2131296635;

    public static int id_2131296689 = 2131296689;

    public static int id_2131296758 = 2131296758;

    public static int id_2131296822 = 2131296822;

    public static int id_2131296887 = 2131296887;

    public static int id_2131296969 = 2131296969;

    public static int id_2131297031 = 2131297031;

    public static int id_2131297093 = 2131297093;

    public static int id_2131297175 = 2131297175;

    public static int id_2131297259 = 2131297259;

    public static int id_2131297328 = 2131297328;

    public static int id_2131297390 = 2131297390;

    public static int id_2131297442 = 2131297442;

    public static int id_2131297494 = 2131297494;

    public static int id_2131297552 = 2131297552;

    public static int id_2131297677 = 2131297677;

    public static int id_2131297774 = 2131297774;

    public static int id_2131297853 = 2131297853;

    public static int id_2131297913 = 2131297913;

    public static int id_2131298001 = 2131298001;

    public static int id_2131298115 = 2131298115;

    public static int id_2131298207 = 2131298207;

    public static int id_2131298261 = 2131298261;

    public static int id_2131298315 = 2131298315;

    public static int id_2131298368 = 2131298368;

    public static int id_2131298420 = 2131298420;

    public static int id_2131298473 = 2131298473;

    public static int id_2131298532 = 2131298532;

    public static int id_2131298634 = 2131298634;

    public static int id_2131296269 = 2131296269;

    public static int id_2131296418 = 2131296418;

    public static int id_2131296486 = 2131296486;

    public static int id_2131296576 = 2131296576;

    public static int id_2131296636 = 2131296636;

    public static int id_2131296690 = 2131296690;

    public static int id_2131296759 = 2131296759;

    public static int id_2131296825 = 2131296825;

    public static int id_2131296888 = 2131296888;

    public static int id_2131296972 = 2131296972;

    public static int id_2131297032 = 2131297032;

    public static int id_2131297094 = 2131297094;

    public static int id_2131297176 = 2131297176;

    public static int id_2131297260 = 2131297260;

    public static int id_2131297329 = 2131297329;

    public static int id_2131297391 = 2131297391;

    public static int id_2131297443 = 2131297443;

    public static int id_2131297495 = 2131297495;

    public static int id_2131297553 = 2131297553;

    public static int id_2131297682 = 2131297682;

    public static int id_2131297775 = 2131297775;

    public static int id_2131297854 = 2131297854;

    public static int id_2131297914 = 2131297914;

    public static int id_2131298004 = 2131298004;

    public static int id_2131298116 = 2131298116;

    public static int id_2131298262 = 2131298262;

    public static int id_2131298316 = 2131298316;

    public static int id_2131298369 = 2131298369;

    public static int id_2131298421 = 2131298421;

    public static int id_2131298474 = 2131298474;

    public static int id_2131298535 = 2131298535;

    public static int id_2131298635 = 2131298635;

    public static int id_2131296278 = 2131296278;

    public static int id_2131296419 = 2131296419;

    public static int id_2131296490 = 2131296490;

    public static int id_2131296577 = 2131296577;

    public static int id_2131296637 = 2131296637;

    public static int id_2131296691 = 2131296691;

    public static int id_2131296760 = 2131296760;

    public static int id_2131296826 = 2131296826;

    public static int id_2131296889 = 2131296889;

    public static int id_2131296974 = 2131296974;

    public static int id_2131297033 = 2131297033;

    public static int id_2131297095 = 2131297095;

    public static int id_2131297178 = 2131297178;

    public static int id_2131297261 = 2131297261;

    public static int id_2131297330 = 2131297330;

    public static int id_2131297392 = 2131297392;

    public static int id_2131297444 = 2131297444;

    public static int id_2131297496 = 2131297496;

    public static int id_2131297554 = 2131297554;

    public static int id_2131297685 = 2131297685;

    public static int id_2131297777 = 2131297777;

    public static int id_2131297855 = 2131297855;

    public static int id_2131297915 = 2131297915;

    public static int id_2131298005 = 2131298005;

    public static int id_2131298117 = 2131298117;

    public static int id_2131298208 = 2131298208;

    public static int id_2131298263 = 2131298263;

    public static int id_2131298317 = 2131298317;

    public static int id_2131298370 = 2131298370;

    public static int id_2131298422 = 2131298422;

    public static int id_2131298475 = 2131298475;

    public static int id_2131298536 = 2131298536;

    public static int id_2131298636 = 2131298636;

    public static int id_2131296279 = 2131296279;

    public static int id_2131296420 = 2131296420;

    public static int id_2131296491 = 2131296491;

    public static int id_2131296578 = 2131296578;

    public static int id_2131296638 = 2131296638;

    public static int id_2131296693 = 2131296693;

    public static int id_2131296761 = 2131296761;

    public static int id_2131296837 = 2131296837;

    public static int id_2131296890 = 2131296890;

    public static int id_2131296977 = 2131296977;

    public static int id_2131297036 = 2131297036;

    public static int id_2131297096 = 2131297096;

    public static int id_2131297179 = 2131297179;

    public static int id_2131297262 = 2131297262;

    public static int id_2131297331 = 2131297331;

    public static int id_2131297393 = 2131297393;

    public static int id_2131297445 = 2131297445;

    public static int id_2131297497 = 2131297497;

    public static int id_2131297555 = 2131297555;

    public static int id_2131297693 = 2131297693;

    public static int id_2131297778 = 2131297778;

    public static int id_2131297856 = 2131297856;

    public static int id_2131297916 = 2131297916;

    public static int id_2131298006 = 2131298006;

    public static int id_2131298118 = 2131298118;

    public static int id_2131298209 = 2131298209;

    public static int id_2131298264 = 2131298264;

    public static int id_2131298318 = 2131298318;

    public static int id_2131298371 = 2131298371;

    public static int id_2131298423 = 2131298423;

    public static int id_2131298476 = 2131298476;

    public static int id_2131298537 = 2131298537;

    public static int id_2131298637 = 2131298637;

    public static int id_2131296280 = 2131296280;

    public static int id_2131296422 = 2131296422;

    public static int id_2131296492 = 2131296492;

    public static int id_2131296579 = 2131296579;

    public static int id_2131296639 = 2131296639;

    public static int id_2131296694 = 2131296694;

    public static int id_2131296762 = 2131296762;

    public static int id_2131296838 = 2131296838;

    public static int id_2131296891 = 2131296891;

    public static int id_2131296980 = 2131296980;

    public static int id_2131297038 = 2131297038;

    public static int id_2131297097 = 2131297097;

    public static int id_2131297180 = 2131297180;

    public static int id_2131297269 = 2131297269;

    public static int id_2131297333 = 2131297333;

    public static int id_2131297394 = 2131297394;

    public static int id_2131297446 = 2131297446;

    public static int id_2131297498 = 2131297498;

    public static int id_2131297556 = 2131297556;

    public static int id_2131297694 = 2131297694;

    public static int id_2131297779 = 2131297779;

    public static int id_2131297857 = 2131297857;

    public static int id_2131297917 = 2131297917;

    public static int id_2131298007 = 2131298007;

    public static int id_2131298119 = 2131298119;

    public static int id_2131298210 = 2131298210;

    public static int id_2131298265 = 2131298265;

    public static int id_2131298319 = 2131298319;

    public static int id_2131298372 = 2131298372;

    public static int id_2131298424 = 2131298424;

    public static int id_2131298477 = 2131298477;

    public static int id_2131298538 = 2131298538;

    public static int id_2131298638 = 2131298638;

    public static int id_2131296281 = 2131296281;

    public static int id_2131296423 = 2131296423;

    public static int id_2131296493 = 2131296493;

    public static int id_2131296581 = 2131296581;

    public static int id_2131296640 = 2131296640;

    public static int id_2131296695 = 2131296695;

    public static int id_2131296764 = 2131296764;

    public static int id_2131296839 = 2131296839;

    public static int id_2131296892 = 2131296892;

    public static int id_2131296984 = 2131296984;

    public static int id_2131297039 = 2131297039;

    public static int id_2131297101 = 2131297101;

    public static int id_2131297181 = 2131297181;

    public static int id_2131297270 = 2131297270;

    public static int id_2131297334 = 2131297334;

    public static int id_2131297395 = 2131297395;

    public static int id_2131297447 = 2131297447;

    public static int id_2131297499 = 2131297499;

    public static int id_2131297560 = 2131297560;

    public static int id_2131297696 = 2131297696;

    public static int id_2131297780 = 2131297780;

    public static int id_2131297858 = 2131297858;

    public static int id_2131297918 = 2131297918;

    public static int id_2131298010 = 2131298010;

    public static int id_2131298125 = 2131298125;

    public static int id_2131298211 = 2131298211;

    public static int id_2131298266 = 2131298266;

    public static int id_2131298320 = 2131298320;

    public static int id_2131298373 = 2131298373;

    public static int id_2131298425 = 2131298425;

    public static int id_2131298478 = 2131298478;

    public static int id_2131298539 = 2131298539;

    public static int id_2131298639 = 2131298639;

    /**
     * `String.valueOf` on this field yields "2131296316", which is the same digits that follow
     * `id_` in its name; this holds only while the field keeps its initial value.
     */
    public static int id_2131296316 = 2131296316;

    public static int id_2131296427 = 2131296427;

    public static int id_2131296494 = 2131296494;

    public static int id_2131296583 = 2131296583;

    public static int id_2131296641 = 2131296641;

    public static int id_2131296696 = 2131296696;

    public static int id_2131296765 = 2131296765;

    public static int id_2131296840 = 2131296840;

    public static int id_2131296893 = 2131296893;

    public static int id_2131296985 = 2131296985;

    public static int id_2131297040 = 2131297040;

    public static int id_2131297102 = 2131297102;

    public static int id_2131297183 = 2131297183;

    public static int id_2131297271 = 2131297271;

    public static int id_2131297337 = 2131297337;

    public static int id_2131297396 = 2131297396;

    public static int id_2131297448 = 2131297448;

    public static int id_2131297500 = 2131297500;

    public static int id_2131297561 = 2131297561;

    public static int id_2131297697 = 2131297697;

    public static int id_2131297781 = 2131297781;

    public static int id_2131297859 = 2131297859;

    public static int id_2131297919 = 2131297919;

    public static int id_2131298015 = 2131298015;

    public static int id_2131298128 = 2131298128;

    public static int id_2131298212 = 2131298212;

    public static int id_2131298267 = 2131298267;

    public static int id_2131298321 = 2131298321;

    public static int id_2131298374 = 2131298374;

    public static int id_2131298426 = 2131298426;

    public static int id_2131298541 = 2131298541;

    public static int id_2131298640 = 2131298640;

    /**
     * `Integer.hashCode` of a value is the value itself, so boxing 2131296339 as a map key hashes
     * to 2131296339. Any two fields with different values therefore have different hash codes.
     */
    public static int id_2131296339 = 2131296339;

    public static int id_2131296428 = 2131296428;

    public static int id_2131296496 = 2131296496;

    public static int id_2131296584 = 2131296584;

    public static int id_2131296642 = 2131296642;

    public static int id_2131296698 = 2131296698;

    public static int id_2131296766 = 2131296766;

    public static int id_2131296841 = 2131296841;

    public static int id_2131296894 = 2131296894;

    public static int id_2131296986 = 2131296986;

    public static int id_2131297041 = 2131297041;

    public static int id_2131297103 = 2131297103;

    public static int id_2131297184 = 2131297184;

    public static int id_2131297272 = 2131297272;

    public static int id_2131297338 = 2131297338;

    public static int id_2131297397 = 2131297397;

    public static int id_2131297449 = 2131297449;

    public static int id_2131297501 = 2131297501;

    public static int id_2131297562 = 2131297562;

    public static int id_2131297701 = 2131297701;

    public static int id_2131297782 = 2131297782;

    public static int id_2131297860 = 2131297860;

    public static int id_2131297920 = 2131297920;

    public static int id_2131298016 = 2131298016;

    public static int id_2131298133 = 2131298133;

    public static int id_2131298213 = 2131298213;

    public static int id_2131298268 = 2131298268;

    public static int id_2131298322 = 2131298322;

    public static int id_2131298375 = 2131298375;

    public static int id_2131298427 = 2131298427;

    public static int id_2131298479 = 2131298479;

    public static int id_2131298542 = 2131298542;

    public static int id_2131298641 = 2131298641;

    public static int id_2131296345 = 2131296345;

    public static int id_2131296429 = 2131296429;

    public static int id_2131296497 = 2131296497;

    public static int id_2131296589 = 2131296589;

    public static int id_2131296643 = 2131296643;

    public static int id_2131296700 = 2131296700;

    public static int id_2131296767 = 2131296767;

    public static int id_2131296842 = 2131296842;

    public static int id_2131296895 = 2131296895;

    public static int id_2131296987 = 2131296987;

    public static int id_2131297042 = 2131297042;

    public static int id_2131297104 = 2131297104;

    public static int id_2131297185 = 2131297185;

    public static int id_2131297274 = 2131297274;

    public static int id_2131297339 = 2131297339;

    public static int id_2131297398 = 2131297398;

    public static int id_2131297450 = 2131297450;

    public static int id_2131297502 = 2131297502;

    public static int id_2131297563 = 2131297563;

    public static int id_2131297705 = 2131297705;

    public static int id_2131297783 = 2131297783;

    public static int id_2131297861 = 2131297861;

    public static int id_2131297921 = 2131297921;

    public static int id_2131298017 = 2131298017;

    public static int id_2131298134 = 2131298134;

    public static int id_2131298214 = 2131298214;

    public static int id_2131298269 = 2131298269;

    public static int id_2131298323 = 2131298323;

    public static int id_2131298376 = 2131298376;

    public static int id_2131298428 = 2131298428;

    public static int id_2131298480 = 2131298480;

    public static int id_2131298543 = 2131298543;

    public static int id_2131298642 = 2131298642;

    public static int id_2131296346 = 2131296346;

    public static int id_2131296430 = 2131296430;

    public static int id_2131296498 = 2131296498;

    public static int id_2131296590 = 2131296590;

    public static int id_2131296644 = 2131296644;

    public static int id_2131296701 = 2131296701;

    public static int id_2131296768 = 2131296768;

    public static int id_2131296843 = 2131296843;

    public static int id_2131296896 = 2131296896;

    public static int id_2131296988 = 2131296988;

    public static int id_2131297043 = 2131297043;

    public static int id_2131297112 = 2131297112;

    public static int id_2131297186 = 2131297186;

    public static int id_2131297275 = 2131297275;

    public static int id_2131297340 = 2131297340;

    public static int id_2131297399 = 2131297399;

    public static int id_2131297451 = 2131297451;

    public static int id_2131297503 = 2131297503;

    public static int id_2131297564 = 2131297564;

    public static int id_2131297706 = 2131297706;

    public static int id_2131297784 = 2131297784;

    public static int id_2131297862 = 2131297862;

    public static int id_2131297922 = 2131297922;

    public static int id_2131298018 = 2131298018;

    public static int id_2131298135 = 2131298135;

    public static int id_2131298215 = 2131298215;

    public static int id_2131298270 = 2131298270;

    public static int id_2131298324 = 2131298324;

    public static int id_2131298377 = 2131298377;

    public static int id_2131298429 = 2131298429;

    public static int id_2131298481 = 2131298481;

    public static int id_2131298544 = 2131298544;

    public static int id_2131298643 = 2131298643;

    public static int id_2131296347 = 2131296347;

    public static int id_2131296431 = 2131296431;

    public static int id_2131296500 = 2131296500;

    public static int id_2131296591 = 2131296591;

    public static int id_2131296645 = 2131296645;

    public static int id_2131296702 = 2131296702;

    public static int id_2131296769 = 2131296769;

    public static int id_2131296844 = 2131296844;

    public static int id_2131296897 = 2131296897;

    public static int id_2131296989 = 2131296989;

    public static int id_2131297044 = 2131297044;

    public static int id_2131297114 = 2131297114;

    public static int id_2131297193 = 2131297193;

    public static int id_2131297276 = 2131297276;

    public static int id_2131297341 = 2131297341;

    public static int id_2131297400 = 2131297400;

    public static int id_2131297452 = 2131297452;

    public static int id_2131297505 = 2131297505;

    public static int id_2131297565 = 2131297565;

    public static int id_2131297707 = 2131297707;

    public static int id_2131297785 = 2131297785;

    public static int id_2131297863 = 2131297863;

    public static int id_2131297923 = 2131297923;

    public static int id_2131298019 = 2131298019;

    public static int id_2131298147 = 2131298147;

    public static int id_2131298216 = 2131298216;

    public static int id_2131298271 = 2131298271;

    public static int id_2131298325 = 2131298325;

    public static int id_2131298378 = 2131298378;

    public static int id_2131298430 = 2131298430;

    public static int id_2131298482 = 2131298482;

    public static int id_2131298546 = 2131298546;

    public static int id_2131298645 = 2131298645;

    public static int id_2131296348 = 2131296348;

    public static int id_2131296432 = 2131296432;

    public static int id_2131296501 = 2131296501;

    public static int id_2131296593 = 2131296593;

    public static int id_2131296646 = 2131296646;

    public static int id_2131296703 = 2131296703;

    public static int id_2131296770 = 2131296770;

    public static int id_2131296845 = 2131296845;

    public static int id_2131296898 = 2131296898;

    public static int id_2131296990 = 2131296990;

    public static int id_2131297046 = 2131297046;

    public static int id_2131297121 = 2131297121;

    public static int id_2131297195 = 2131297195;

    public static int id_2131297277 = 2131297277;

    public static int id_2131297342 = 2131297342;

    public static int id_2131297401 = 2131297401;

    public static int id_2131297453 = 2131297453;

    public static int id_2131297506 = 2131297506;

    public static int id_2131297566 = 2131297566;

    public static int id_2131297708 = 2131297708;

    public static int id_2131297786 = 2131297786;

    public static int id_2131297864 = 2131297864;

    public static int id_2131297924 = 2131297924;

    public static int id_2131298020 = 2131298020;

    public static int id_2131298148 = 2131298148;

    public static int id_2131298217 = 2131298217;

    public static int id_2131298272 = 2131298272;

    public static int id_2131298326 = 2131298326;

    public static int id_2131298379 = 2131298379;

    public static int id_2131298431 = 2131298431;

    public static int id_2131298483 = 2131298483;

    public static int id_2131298547 = 2131298547;

    public static int id_2131298646 = 2131298646;

    public static int id_2131296349 = 2131296349;

    public static int id_2131296433 = 2131296433;

    public static int id_2131296502 = 2131296502;

    public static int id_2131296594 = 2131296594;

    public static int id_2131296647 = 2131296647;

    public static int id_2131296704 = 2131296704;

    public static int id_2131296771 = 2131296771;

    public static int id_2131296846 = 2131296846;

    public static int id_2131296899 = 2131296899;

    public static int id_2131296991 = 2131296991;

    public static int id_2131297047 = 2131297047;

    public static int id_2131297123 = 2131297123;

    public static int id_2131297196 = 2131297196;

    public static int id_2131297278 = 2131297278;

    public static int id_2131297343 = 2131297343;

    public static int id_2131297402 = 2131297402;

    public static int id_2131297454 = 2131297454;

    public static int id_2131297507 = 2131297507;

    public static int id_2131297567 = 2131297567;

    public static int id_2131297710 = 2131297710;

    public static int id_2131297792 = 2131297792;

    public static int id_2131297865 = 2131297865;

    public static int id_2131297925 = 2131297925;

    public static int id_2131298021 = 2131298021;

    public static int id_2131298151 = 2131298151;

    public static int id_2131298219 = 2131298219;

    public static int id_2131298273 = 2131298273;

    public static int id_2131298327 = 2131298327;

    public static int id_2131298380 = 2131298380;

    public static int id_2131298432 = 2131298432;

    public static int id_2131298484 = 2131298484;

    public static int id_2131298554 = 2131298554;

    public static int id_2131298647 = 2131298647;

    public static int id_2131296352 = 2131296352;

    public static int id_2131296434 = 2131296434;

    public static int id_2131296503 = 2131296503;

    public static int id_2131296595 = 2131296595;

    public static int id_2131296648 = 2131296648;

    public static int id_2131296705 = 2131296705;

    public static int id_2131296772 = 2131296772;

    public static int id_2131296847 = 2131296847;

    public static int id_2131296900 = 2131296900;

    public static int id_2131296992 = 2131296992;

    public static int id_2131297048 = 2131297048;

    public static int id_2131297124 = 2131297124;

    public static int id_2131297197 = 2131297197;

    public static int id_2131297279 = 2131297279;

    public static int id_2131297344 = 2131297344;

    public static int id_2131297403 = 2131297403;

    public static int id_2131297455 = 2131297455;

    public static int id_2131297508 = 2131297508;

    public static int id_2131297573 = 2131297573;

    public static int id_2131297715 = 2131297715;

    public static int id_2131297793 = 2131297793;

    public static int id_2131297868 = 2131297868;

    public static int id_2131297926 = 2131297926;

    public static int id_2131298022 = 2131298022;

    public static int id_2131298152 = 2131298152;

    public static int id_2131298220 = 2131298220;

    public static int id_2131298274 = 2131298274;

    public static int id_2131298328 = 2131298328;

    public static int id_2131298381 = 2131298381;

    public static int id_2131298433 = 2131298433;

    public static int id_2131298485 = 2131298485;

    public static int id_2131298556 = 2131298556;

    public static int id_2131298649 = 2131298649;

    public static int id_2131296353 = 2131296353;

    public static int id_2131296435 = 2131296435;

    public static int id_2131296504 = 2131296504;

    public static int id_2131296596 = 2131296596;

    public static int id_2131296649 = 2131296649;

    public static int id_2131296706 = 2131296706;

    public static int id_2131296773 = 2131296773;

    public static int id_2131296848 = 2131296848;

    public static int id_2131296901 = 2131296901;

    public static int id_2131296993 = 2131296993;

    public static int id_2131297049 = 2131297049;

    public static int id_2131297130 = 2131297130;

    public static int id_2131297198 = 2131297198;

    public static int id_2131297280 = 2131297280;

    public static int id_2131297345 = 2131297345;

    public static int id_2131297404 = 2131297404;

    public static int id_2131297456 = 2131297456;

    public static int id_2131297509 = 2131297509;

    public static int id_2131297574 = 2131297574;

    public static int id_2131297716 = 2131297716;

    public static int id_2131297794 = 2131297794;

    public static int id_2131297870 = 2131297870;

    public static int id_2131297927 = 2131297927;

    public static int id_2131298023 = 2131298023;

    public static int id_2131298153 = 2131298153;

    public static int id_2131298221 = 2131298221;

    public static int id_2131298275 = 2131298275;

    public static int id_2131298329 = 2131298329;

    public static int id_2131298382 = 2131298382;

    public static int id_2131298434 = 2131298434;

    public static int id_2131298486 = 2131298486;

    public static int id_2131298558 = 2131298558;

    public static int id_2131298650 = 2131298650;

    public static int id_2131296354 = 2131296354;

    public static int id_2131296437 = 2131296437;

    public static int id_2131296505 = 2131296505;

    public static int id_2131296597 = 2131296597;

    public static int id_2131296650 = 2131296650;

    public static int id_2131296707 = 2131296707;

    public static int id_2131296774 = 2131296774;

    public static int id_2131296849 = 2131296849;

    public static int id_2131296902 = 2131296902;

    public static int id_2131296994 = 2131296994;

    public static int id_2131297051 = 2131297051;

    public static int id_2131297131 = 2131297131;

    public static int id_2131297199 = 2131297199;

    public static int id_2131297281 = 2131297281;

    public static int id_2131297346 = 2131297346;

    public static int id_2131297405 = 2131297405;

    public static int id_2131297457 = 2131297457;

    public static int id_2131297510 = 2131297510;

    public static int id_2131297575 = 2131297575;

    public static int id_2131297717 = 2131297717;

    public static int id_2131297795 = 2131297795;

    public static int id_2131297871 = 2131297871;

    public static int id_2131297929 = 2131297929;

    public static int id_2131298024 = 2131298024;

    public static int id_2131298154 = 2131298154;

    public static int id_2131298222 = 2131298222;

    public static int id_2131298276 = 2131298276;

    public static int id_2131298330 = 2131298330;

    public static int id_2131298383 = 2131298383;

    public static int id_2131298435 = 2131298435;

    public static int id_2131298487 = 2131298487;

    public static int id_2131298559 = 2131298559;

    public static int id_2131298654 = 2131298654;

    public static int id_2131296355 = 2131296355;

    public static int id_2131296439 = 2131296439;

    public static int id_2131296506 = 2131296506;

    public static int id_2131296598 = 2131296598;

    public static int id_2131296651 = 2131296651;

    public static int id_2131296708 = 2131296708;

    public static int id_2131296775 = 2131296775;

    public static int id_2131296850 = 2131296850;

    public static int id_2131296910 = 2131296910;

    public static int id_2131296995 = 2131296995;

    public static int id_2131297052 = 2131297052;

    public static int id_2131297132 = 2131297132;

    public static int id_2131297200 = 2131297200;

    public static int id_2131297283 = 2131297283;

    public static int id_2131297347 = 2131297347;

    public static int id_2131297406 = 2131297406;

    public static int id_2131297458 = 2131297458;

    public static int id_2131297511 = 2131297511;

    public static int id_2131297576 = 2131297576;

    public static int id_2131297718 = 2131297718;

    public static int id_2131297796 = 2131297796;

    public static int id_2131297872 = 2131297872;

    public static int id_2131297930 = 2131297930;

    public static int id_2131298027 = 2131298027;

    public static int id_2131298155 = 2131298155;

    public static int id_2131298223 = 2131298223;

    public static int id_2131298277 = 2131298277;

    public static int id_2131298331 = 2131298331;

    public static int id_2131298384 = 2131298384;

    public static int id_2131298436 = 2131298436;

    public static int id_2131298488 = 2131298488;

    public static int id_2131298561 = 2131298561;

    public static int id_2131298655 = 2131298655;

    public static int id_2131296356 = 2131296356;

    public static int id_2131296440 = 2131296440;

    public static int id_2131296507 = 2131296507;

    public static int id_2131296599 = 2131296599;

    public static int id_2131296652 = 2131296652;

    public static int id_2131296709 = 2131296709;

    public static int id_2131296776 = 2131296776;

    public static int id_2131296851 = 2131296851;

    public static int id_2131296911 = 2131296911;

    public static int id_2131296996 = 2131296996;

    public static int id_2131297053 = 2131297053;

    public static int id_2131297133 = 2131297133;

    public static int id_2131297204 = 2131297204;

    public static int id_2131297284 = 2131297284;

    public static int id_2131297348 = 2131297348;

    public static int id_2131297407 = 2131297407;

    public static int id_2131297459 = 2131297459;

    public static int id_2131297512 = 2131297512;

    public static int id_2131297577 = 2131297577;

    public static int id_2131297719 = 2131297719;

    public static int id_2131297802 = 2131297802;

    public static int id_2131297873 = 2131297873;

    public static int id_2131297932 = 2131297932;

    public static int id_2131298028 = 2131298028;

    public static int id_2131298156 = 2131298156;

    public static int id_2131298224 = 2131298224;

    public static int id_2131298278 = 2131298278;

    public static int id_2131298332 = 2131298332;

    public static int id_2131298385 = 2131298385;

    public static int id_2131298437 = 2131298437;

    public static int id_2131298489 = 2131298489;

    public static int id_2131298562 = 2131298562;

    public static int id_2131298656 = 2131298656;

    public static int id_2131296357 = 2131296357;

    public static int id_2131296450 = 2131296450;

    public static int id_2131296508 = 2131296508;

    public static int id_2131296600 = 2131296600;

    public static int id_2131296653 = 2131296653;

    public static int id_2131296710 = 2131296710;

    public static int id_2131296777 = 2131296777;

    public static int id_2131296852 = 2131296852;

    public static int id_2131296912 = 2131296912;

    public static int id_2131296997 = 2131296997;

    public static int id_2131297055 = 2131297055;

    public static int id_2131297134 = 2131297134;

    public static int id_2131297209 = 2131297209;

    public static int id_2131297285 = 2131297285;

    public static int id_2131297349 = 2131297349;

    public static int id_2131297408 = 2131297408;

    public static int id_2131297460 = 2131297460;

    public static int id_2131297513 = 2131297513;

    public static int id_2131297579 = 2131297579;

    public static int id_2131297720 = 2131297720;

    public static int id_2131297809 = 2131297809;

    public static int id_2131297874 = 2131297874;

    public static int id_2131297935 = 2131297935;

    public static int id_2131298029 = 2131298029;

    public static int id_2131298159 = 2131298159;

    public static int id_2131298225 = 2131298225;

    public static int id_2131298279 = 2131298279;

    public static int id_2131298333 = 2131298333;

    public static int id_2131298386 = 2131298386;

    public static int id_2131298438 = 2131298438;

    public static int id_2131298490 = 2131298490;

    public static int id_2131298563 = 2131298563;

    public static int id_2131298657 = 2131298657;

    public static int id_2131296358 = 2131296358;

    public static int id_2131296451 = 2131296451;

    public static int id_2131296509 = 2131296509;

    public static int id_2131296601 = 2131296601;

    public static int id_2131296654 = 2131296654;

    public static int id_2131296711 = 2131296711;

    public static int id_2131296778 = 2131296778;

    public static int id_2131296853 = 2131296853;

    public static int id_2131296913 = 2131296913;

    public static int id_2131296998 = 2131296998;

    public static int id_2131297056 = 2131297056;

    public static int id_2131297135 = 2131297135;

    public static int id_2131297210 = 2131297210;

    public static int id_2131297286 = 2131297286;

    public static int id_2131297350 = 2131297350;

    public static int id_2131297409 = 2131297409;

    public static int id_2131297461 = 2131297461;

    public static int id_2131297514 = 2131297514;

    public static int id_2131297580 = 2131297580;

    public static int id_2131297722 = 2131297722;

    public static int id_2131297811 = 2131297811;

    public static int id_2131297875 = 2131297875;

    public static int id_2131297936 = 2131297936;

    public static int id_2131298030 = 2131298030;

    public static int id_2131298160 = 2131298160;

    public static int id_2131298226 = 2131298226;

    public static int id_2131298280 = 2131298280;

    public static int id_2131298334 = 2131298334;

    public static int id_2131298387 = 2131298387;

    public static int id_2131298439 = 2131298439;

    public static int id_2131298491 = 2131298491;

    public static int id_2131298564 = 2131298564;

    public static int id_2131298658 = 2131298658;

    public static int id_2131296359 = 2131296359;

    public static int id_2131296452 = 2131296452;

    public static int id_2131296510 = 2131296510;

    public static int id_2131296602 = 2131296602;

    public static int id_2131296655 = 2131296655;

    public static int id_2131296712 = 2131296712;

    public static int id_2131296779 = 2131296779;

    public static int id_2131296854 = 2131296854;

    public static int id_2131296915 = 2131296915;

    public static int id_2131296999 = 2131296999;

    public static int id_2131297057 = 2131297057;

    public static int id_2131297136 = 2131297136;

    public static int id_2131297211 = 2131297211;

    public static int id_2131297287 = 2131297287;

    public static int id_2131297351 = 2131297351;

    public static int id_2131297410 = 2131297410;

    public static int id_2131297462 = 2131297462;

    public static int id_2131297515 = 2131297515;

    public static int id_2131297581 = 2131297581;

    public static int id_2131297723 = 2131297723;

    public static int id_2131297812 = 2131297812;

    public static int id_2131297876 = 2131297876;

    public static int id_2131297937 = 2131297937;

    public static int id_2131298031 = 2131298031;

    public static int id_2131298161 = 2131298161;

    public static int id_2131298227 = 2131298227;

    public static int id_2131298281 = 2131298281;

    public static int id_2131298335 = 2131298335;

    public static int id_2131298388 = 2131298388;

    public static int id_2131298440 = 2131298440;

    public static int id_2131298492 = 2131298492;

    public static int id_2131298565 = 2131298565;

    public static int id_2131298659 = 2131298659;

    public static int id_2131296360 = 2131296360;

    public static int id_2131296453 = 2131296453;

    public static int id_2131296511 = 2131296511;

    public static int id_2131296603 = 2131296603;

    public static int id_2131296656 = 2131296656;

    public static int id_2131296716 = 2131296716;

    public static int id_2131296780 = 2131296780;

    public static int id_2131296855 = 2131296855;

    public static int id_2131296917 = 2131296917;

    public static int id_2131297000 = 2131297000;

    public static int id_2131297058 = 2131297058;

    public static int id_2131297137 = 2131297137;

    public static int id_2131297212 = 2131297212;

    public static int id_2131297288 = 2131297288;

    public static int id_2131297352 = 2131297352;

    public static int id_2131297411 = 2131297411;

    public static int id_2131297463 = 2131297463;

    public static int id_2131297516 = 2131297516;

    public static int id_2131297582 = 2131297582;

    public static int id_2131297724 = 2131297724;

    public static int id_2131297813 = 2131297813;

    public static int id_2131297877 = 2131297877;

    public static int id_2131297938 = 2131297938;

    public static int id_2131298032 = 2131298032;

    public static int id_2131298162 = 2131298162;

    public static int id_2131298228 = 2131298228;

    public static int id_2131298282 = 2131298282;

    public static int id_2131298336 = 2131298336;

    public static int id_2131298389 = 2131298389;

    public static int id_2131298441 = 2131298441;

    public static int id_2131298493 = 2131298493;

    public static int id_2131298566 = 2131298566;

    public static int id_2131298660 = 2131298660;

    public static int id_2131296361 = 2131296361;

    public static int id_2131296454 = 2131296454;

    public static int id_2131296512 = 2131296512;

    public static int id_2131296604 = 2131296604;

    public static int id_2131296657 = 2131296657;

    public static int id_2131296717 = 2131296717;

    public static int id_2131296781 = 2131296781;

    public static int id_2131296856 = 2131296856;

    public static int id_2131296924 = 2131296924;

    public static int id_2131297001 = 2131297001;

    public static int id_2131297059 = 2131297059;

    public static int id_2131297138 = 2131297138;

    public static int id_2131297213 = 2131297213;

    public static int id_2131297289 = 2131297289;

    public static int id_2131297353 = 2131297353;

    public static int id_2131297412 = 2131297412;

    public static int id_2131297464 = 2131297464;

    public static int id_2131297517 = 2131297517;

    public static int id_2131297583 = 2131297583;

    public static int id_2131297726 = 2131297726;

    public static int id_2131297814 = 2131297814;

    public static int id_2131297878 = 2131297878;

    public static int id_2131297939 = 2131297939;

    public static int id_2131298033 = 2131298033;

    public static int id_2131298163 = 2131298163;

    public static int id_2131298229 = 2131298229;

    public static int id_2131298283 = 2131298283;

    public static int id_2131298337 = 2131298337;

    public static int id_2131298390 = 2131298390;

    public static int id_2131298442 = 2131298442;

    public static int id_2131298494 = 2131298494;

    public static int id_2131298568 = 2131298568;

    public static int id_2131298661 = 2131298661;

    /**
     * Widening this value to long keeps it exact, so comparing it against a long (for example
     * 2131296365L) gives the same result as comparing ints.
     */
    public static int id_2131296365 = 2131296365;

    public static int id_2131296456 = 2131296456;

    public static int id_2131296513 = 2131296513;

    public static int id_2131296605 = 2131296605;

    public static int id_2131296658 = 2131296658;

    public static int id_2131296718 = 2131296718;

    public static int id_2131296782 = 2131296782;

    public static int id_2131296857 = 2131296857;

    public static int id_2131296925 = 2131296925;

    public static int id_2131297002 = 2131297002;

    public static int id_2131297060 = 2131297060;

    public static int id_2131297139 = 2131297139;

    public static int id_2131297214 = 2131297214;

    public static int id_2131297290 = 2131297290;

    public static int id_2131297354 = 2131297354;

    public static int id_2131297413 = 2131297413;

    public static int id_2131297465 = 2131297465;

    public static int id_2131297518 = 2131297518;

    public static int id_2131297584 = 2131297584;

    public static int id_2131297727 = 2131297727;

    public static int id_2131297815 = 2131297815;

    public static int id_2131297879 = 2131297879;

    public static int id_2131297940 = 2131297940;

    public static int id_2131298034 = 2131298034;

    public static int id_2131298164 = 2131298164;

    public static int id_2131298230 = 2131298230;

    public static int id_2131298284 = 2131298284;

    public static int id_2131298338 = 2131298338;

    public static int id_2131298391 = 2131298391;

    public static int id_2131298443 = 2131298443;

    public static int id_2131298495 = 2131298495;

    public static int id_2131298569 = 2131298569;

    /**
     * This is the last field declared, holding 2131298662, but it is not the largest value; that
     * is 2131298700, declared much earlier in the class.
     */
    public static int id_2131298662 = 2131298662;
}
