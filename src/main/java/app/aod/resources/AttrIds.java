/*
 * Holds shared lookup data only: int arrays of large identifier values, plus small int fields from
 * 0 to 66 that read as positions into such arrays. All of them are public, static and not final,
 * and code reaches them through the class name. Java fills every field once, in declaration order,
 * when the class is first initialized; no field reads another, so that order never changes a
 * value. Every array lists its values in strictly ascending order, with any values near 16.8
 * million ahead of those near 2.13 billion.
 */
package app.aod.resources;

/**
 * Declared abstract with only static members, so it cannot be created directly with new. Because
 * no field is final, a read returns whatever is stored at that moment. None of these fields can
 * serve as a switch case label, since a label needs a constant expression.
 */
public abstract class AttrIds {
  
  /**
   * Twenty-nine values, so valid positions run from 0 to 28, and reading position 29 throws
   * ArrayIndexOutOfBoundsException. The field hands every reader the same array object, so writing
   * one element changes it for all code that reads this table.
   */
  public static int[] styleableA = new int[] {
    2130968685,
    2130968692,
    2130968693,
    2130968961,
    2130968962,
    2130968963,
    2130968964,
    2130968965,
    2130968966,
    2130969663,
    2130969698,
    2130969699,
    2130969753,
    2130969890,
    2130969897,
    2130969903,
    2130969904,
    2130969909,
    2130969944,
    2130970004,
    2130970147,
    2130970278,
    2130970360,
    2130970382,
    2130970383,
    2130970534,
    2130970539,
    2130970711,
    2130970725};
    
  /**
   * A single value, so only position 0 is valid. Reading it with a position field that holds 1,
   * such as attrIndexF, would throw ArrayIndexOutOfBoundsException.
   */
  public static int[] styleableB = new int[] {
    16842931};
    
  /**
   * Its only value, 16843071, also sits at position 0 of styleableS0 and at position 11 of
   * styleableB2. Where a value lands depends entirely on which array holds it.
   */
  public static int[] styleableC = new int[] {
    16843071};
    
  /**
   * Empty, so its length is 0 and a loop over it runs zero times. Any indexed read, even at
   * position 0, throws ArrayIndexOutOfBoundsException, so code that takes its length must handle
   * 0.
   */
  public static int[] styleableD = new int[] {};
    
  /**
   * Six values. The first two, 2130968685 and 2130968692, also open styleableA, but styleableA
   * holds 2130968693 next where this array holds 2130968889. The two arrays agree only at
   * positions 0 and 1.
   */
  public static int[] styleableE = new int[] {
    2130968685,
    2130968692,
    2130968889,
    2130969890,
    2130970539,
    2130970725};
    
  public static int[] styleableF = new int[] {
    2130969786,
    2130969950};
    
  /**
   * One value below 16.9 million comes first, then seven above 2.13 billion. Inserting a value
   * anywhere shifts every later value up by one position, so any position number tied to those
   * later entries would have to move with it.
   */
  public static int[] styleableG = new int[] {
    16842994,
    2130968768,
    2130968769,
    2130970132,
    2130970133,
    2130970274,
    2130970471,
    2130970477};
    
  /**
   * Holds the same six values in the same order as styleableUpperM5, but as a separate array
   * object. Writing an element of one leaves the other unchanged.
   */
  public static int[] styleableH = new int[] {
    16843036,
    16843156,
    16843157,
    16843158,
    16843532,
    16843533};
    
  /**
   * Two values. The second, 16843161, is at position 1 here but at position 0 of both styleableJ
   * and styleableUpperN5.
   */
  public static int[] styleableI = new int[] {
    16842960,
    16843161};
    
  public static int[] styleableJ = new int[] {
    16843161,
    16843849,
    16843850,
    16843851};
    
  /**
   * Eight values, three small and then five large. 2130969753 is at position 3 here, position 12
   * in styleableA and position 0 in styleableJ2, where it is the only entry.
   */
  public static int[] styleableK = new int[] {
    16842964,
    16843919,
    16844096,
    2130969753,
    2130969788,
    2130970120,
    2130970121,
    2130970523};
    
  /**
   * Four large values at positions 0 to 3, so a position of 4 or more fails on this array.
   */
  public static int[] styleableT = new int[] {
    2130970517,
    2130970518,
    2130970520,
    2130970521};
    
  public static int[] styleableU = new int[] {
    2130970115,
    2130970116,
    2130970117};
    
  /**
   * 16843033 takes position 0, ahead of the three large values, because small values always come
   * first in the ordering kept here.
   */
  public static int[] styleableY = new int[] {
    16843033,
    2130970505,
    2130970709,
    2130970710};
    
  public static int[] styleableZ = new int[] {
    16843074,
    2130970705,
    2130970706,
    2130970707};
    
  public static int[] styleableUpperA = new int[] {
    16842804,
    16843117,
    16843118,
    16843119,
    16843120,
    16843666,
    16843667};
    
  /**
   * Twenty-two values: 16842804 at position 0, then 21 values above 2.13 billion at positions 1 to
   * 21.
   */
  public static int[] styleableUpperB = new int[] {
    16842804,
    2130968679,
    2130968680,
    2130968681,
    2130968682,
    2130968683,
    2130969729,
    2130969731,
    2130969732,
    2130969734,
    2130969736,
    2130969737,
    2130969738,
    2130969739,
    2130969757,
    2130969819,
    2130969854,
    2130969863,
    2130970032,
    2130970123,
    2130970614,
    2130970669};
    
  /**
   * The longest table here, with 127 values, so positions run from 0 to 126. Its two values below
   * 16.9 million take positions 0 and 1, and the first large value, 2130968583, is at position 2.
   */
  public static int[] styleableUpperC = new int[] {
    16842839,
    16842926,
    2130968583,
    2130968584,
    2130968585,
    2130968586,
    2130968587,
    2130968588,
    2130968589,
    2130968590,
    2130968591,
    2130968592,
    2130968593,
    2130968594,
    2130968595,
    2130968597,
    2130968598,
    2130968599,
    2130968600,
    2130968601,
    2130968602,
    2130968603,
    2130968604,
    2130968605,
    2130968606,
    2130968607,
    2130968608,
    2130968609,
    2130968610,
    2130968611,
    2130968612,
    2130968613,
    2130968614,
    2130968615,
    2130968621,
    2130968625,
    2130968626,
    2130968627,
    2130968628,
    2130968678,
    2130968732,
    2130968758,
    2130968760,
    2130968761,
    2130968762,
    2130968764,
    2130968770,
    2130968771,
    2130968808,
    2130968826,
    2130968906,
    2130968907,
    2130968908,
    2130968910,
    2130968911,
    2130968912,
    2130968913,
    2130968930,
    2130968932,
    2130968942,
    2130968978,
    2130969687,
    2130969692,
    2130969693,
    2130969706,
    2130969713,
    2130969743,
    2130969744,
    2130969748,
    2130969749,
    2130969751,
    2130969903,
    2130969936,
    2130970127,
    2130970128,
    2130970129,
    2130970130,
    2130970134,
    2130970135,
    2130970136,
    2130970137,
    2130970138,
    2130970139,
    2130970140,
    2130970141,
    2130970142,
    2130970330,
    2130970334,
    2130970335,
    2130970359,
    2130970361,
    2130970394,
    2130970396,
    2130970397,
    2130970398,
    2130970431,
    2130970436,
    2130970441,
    2130970442,
    2130970492,
    2130970494,
    2130970578,
    2130970637,
    2130970639,
    2130970640,
    2130970641,
    2130970643,
    2130970644,
    2130970645,
    2130970646,
    2130970657,
    2130970658,
    2130970731,
    2130970732,
    2130970734,
    2130970735,
    2130970784,
    2130970814,
    2130970815,
    2130970816,
    2130970818,
    2130970819,
    2130970820,
    2130970821,
    2130970822,
    2130970823,
    2130970824};
    
  /**
   * Twelve values, all above 2.13 billion, at positions 0 to 11.
   */
  public static int[] styleableUpperD = new int[] {
    2130968686,
    2130968696,
    2130968697,
    2130968699,
    2130968700,
    2130968701,
    2130969906,
    2130969907,
    2130970213,
    2130970290,
    2130970782,
    2130970783};
    
  public static int[] styleableUpperQ = new int[] {
    16843065,
    2130969895,
    2130969945,
    2130970231,
    2130970455,
    2130970457,
    2130970745,
    2130970748,
    2130970750};
    
  /**
   * Twelve large values. Its last three, 2130970321, 2130970323 and 2130970324, sit at positions 9
   * to 11 here but at positions 3 to 5 of styleableUpperF2.
   */
  public static int[] styleableUpperR = new int[] {
    2130968694,
    2130969753,
    2130969805,
    2130969806,
    2130969807,
    2130969808,
    2130969809,
    2130969898,
    2130970277,
    2130970321,
    2130970323,
    2130970324};
    
  public static int[] styleableUpperS = new int[] {
    16843072,
    2130969998};
    
  /**
   * Twenty-two values. The seven values of styleableUpperF2, 2130970170 through 2130970328, occupy
   * positions 13 to 19 here. So 2130970170 is position 0 there but position 13 here, and a
   * position must match the array it is read with.
   */
  public static int[] styleableUpperV = new int[] {
    16843039,
    16843040,
    16843840,
    2130968694,
    2130968715,
    2130968716,
    2130968717,
    2130968718,
    2130968719,
    2130968721,
    2130968722,
    2130968723,
    2130969874,
    2130970170,
    2130970171,
    2130970172,
    2130970321,
    2130970323,
    2130970324,
    2130970328,
    2130970448,
    2130970451};
    
  public static int[] styleableR0 = new int[] {
    2130968634};
    
  /**
   * Thirteen values. 16843071 and 16843072 take positions 0 and 1, and the large values follow at
   * positions 2 to 12.
   */
  public static int[] styleableS0 = new int[] {
    16843071,
    16843072,
    2130968780,
    2130968781,
    2130968782,
    2130968784,
    2130968785,
    2130968786,
    2130968969,
    2130968970,
    2130968972,
    2130968973,
    2130968975};
    
  /**
   * Forty-two values at positions 0 to 41. 2130970448 is at position 37 here but at position 0 of
   * styleableA4, so a position number is tied to its own array.
   */
  public static int[] styleableT0 = new int[] {
    16842804,
    16842901,
    16842904,
    16842923,
    16843039,
    16843087,
    16843237,
    2130968817,
    2130968818,
    2130968822,
    2130968823,
    2130968833,
    2130968834,
    2130968835,
    2130968837,
    2130968839,
    2130968841,
    2130968843,
    2130968844,
    2130968845,
    2130968846,
    2130968851,
    2130968852,
    2130968853,
    2130968855,
    2130968881,
    2130968882,
    2130968883,
    2130968884,
    2130968885,
    2130968886,
    2130968888,
    2130969775,
    2130969896,
    2130969910,
    2130969921,
    2130970414,
    2130970448,
    2130970451,
    2130970463,
    2130970659,
    2130970674};
    
  /**
   * Seven values. 2130970445 is at position 4 here but at position 1 of styleableT3, and
   * 2130970480 is last in both arrays, at position 6 here and position 2 there.
   */
  public static int[] styleableI1 = new int[] {
    2130968811,
    2130968847,
    2130968848,
    2130968849,
    2130970445,
    2130970478,
    2130970480};
    
  public static int[] styleableQ1 = new int[] {
    2130969946,
    2130969948,
    2130969949};
    
  public static int[] styleableR1 = new int[] {
    2130968872,
    2130968880};
    
  public static int[] styleableU1 = new int[] {
    2130968873,
    2130970201,
    2130970446};
    
  /**
   * Twenty-three large values, so positions run from 0 to 22.
   */
  public static int[] styleableY1 = new int[] {
    2130968897,
    2130968898,
    2130968899,
    2130968976,
    2130969790,
    2130969791,
    2130969792,
    2130969793,
    2130969794,
    2130969795,
    2130969796,
    2130969797,
    2130969804,
    2130969865,
    2130970219,
    2130970422,
    2130970424,
    2130970524,
    2130970711,
    2130970714,
    2130970715,
    2130970722,
    2130970729};
    
  public static int[] styleableUpperW1 = new int[] {
    2130970043,
    2130970044};
    
  /**
   * Five values, three small and then two large. Its first value, 16843173, also opens
   * styleableUpperD2 and is position 2 of styleableUpperB4.
   */
  public static int[] styleableUpperZ1 = new int[] {
    16843173,
    16843551,
    16844359,
    2130968635,
    2130970028};
    
  public static int[] styleableA2 = new int[] {
    16843015,
    2130968765,
    2130968775,
    2130968776};
    
  /**
   * 123 values. Positions 0 to 12 match styleableE2 value for value. After that, E2 inserts
   * 16843189 and 16843190, so 16843551 is at position 13 here and position 15 there. A position
   * field for one of these arrays is wrong for the other past position 12.
   */
  public static int[] styleableB2 = new int[] {
    16842948,
    16842960,
    16842972,
    16842996,
    16842997,
    16842999,
    16843000,
    16843001,
    16843002,
    16843039,
    16843040,
    16843071,
    16843072,
    16843551,
    16843552,
    16843553,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843701,
    16843702,
    16843770,
    16843840,
    2130968662,
    2130968663,
    2130968709,
    2130968710,
    2130968711,
    2130968802,
    2130968956,
    2130968957,
    2130969728,
    2130969833,
    2130969834,
    2130969835,
    2130969836,
    2130969837,
    2130969838,
    2130969839,
    2130969840,
    2130969841,
    2130969842,
    2130969843,
    2130969844,
    2130969845,
    2130969847,
    2130969848,
    2130969849,
    2130969850,
    2130969851,
    2130970045,
    2130970046,
    2130970047,
    2130970048,
    2130970049,
    2130970050,
    2130970051,
    2130970052,
    2130970053,
    2130970054,
    2130970055,
    2130970056,
    2130970057,
    2130970058,
    2130970059,
    2130970060,
    2130970061,
    2130970062,
    2130970063,
    2130970064,
    2130970065,
    2130970066,
    2130970067,
    2130970068,
    2130970069,
    2130970070,
    2130970071,
    2130970072,
    2130970073,
    2130970074,
    2130970075,
    2130970076,
    2130970077,
    2130970078,
    2130970079,
    2130970080,
    2130970081,
    2130970082,
    2130970083,
    2130970084,
    2130970085,
    2130970086,
    2130970087,
    2130970088,
    2130970089,
    2130970090,
    2130970092,
    2130970093,
    2130970097,
    2130970098,
    2130970099,
    2130970100,
    2130970101,
    2130970102,
    2130970103,
    2130970107,
    2130970119,
    2130970267,
    2130970268,
    2130970341,
    2130970351,
    2130970357,
    2130970387,
    2130970388,
    2130970389,
    2130970753,
    2130970755,
    2130970757,
    2130970801};
    
  /**
   * 114 values at positions 0 to 113. It opens with 16842948 like styleableB2, but then has
   * 16842965 where B2 has 16842960, so the two diverge from position 1 onward.
   */
  public static int[] styleableC2 = new int[] {
    16842948,
    16842965,
    16842966,
    16842967,
    16842968,
    16842969,
    16842972,
    16842996,
    16842997,
    16842998,
    16842999,
    16843000,
    16843001,
    16843002,
    16843039,
    16843040,
    16843071,
    16843072,
    16843699,
    16843700,
    16843701,
    16843702,
    16843840,
    16844091,
    16844092,
    2130968709,
    2130968710,
    2130968711,
    2130968802,
    2130968861,
    2130968862,
    2130968863,
    2130968864,
    2130968865,
    2130968953,
    2130968956,
    2130968957,
    2130969833,
    2130969834,
    2130969835,
    2130969836,
    2130969837,
    2130969838,
    2130969839,
    2130969840,
    2130969841,
    2130969842,
    2130969843,
    2130969844,
    2130969845,
    2130969847,
    2130969848,
    2130969849,
    2130969850,
    2130969851,
    2130970036,
    2130970045,
    2130970046,
    2130970047,
    2130970048,
    2130970049,
    2130970050,
    2130970051,
    2130970052,
    2130970053,
    2130970054,
    2130970055,
    2130970056,
    2130970057,
    2130970058,
    2130970059,
    2130970060,
    2130970061,
    2130970062,
    2130970063,
    2130970064,
    2130970065,
    2130970066,
    2130970067,
    2130970068,
    2130970069,
    2130970070,
    2130970071,
    2130970072,
    2130970073,
    2130970074,
    2130970075,
    2130970076,
    2130970077,
    2130970078,
    2130970079,
    2130970080,
    2130970081,
    2130970082,
    2130970083,
    2130970084,
    2130970085,
    2130970086,
    2130970087,
    2130970088,
    2130970089,
    2130970090,
    2130970092,
    2130970093,
    2130970097,
    2130970098,
    2130970099,
    2130970100,
    2130970101,
    2130970102,
    2130970103,
    2130970107,
    2130970112,
    2130970119};
    
  public static int[] styleableD2 = new int[] {
    2130968959,
    2130970356};
    
  /**
   * 121 values at positions 0 to 120. Compared with styleableB2, it adds 2130968580 and 2130969685
   * among the large values and leaves out 2130970063 and 2130970086, so the offset between
   * matching values in the two arrays changes more than once along the array.
   */
  public static int[] styleableE2 = new int[] {
    16842948,
    16842960,
    16842972,
    16842996,
    16842997,
    16842999,
    16843000,
    16843001,
    16843002,
    16843039,
    16843040,
    16843071,
    16843072,
    16843189,
    16843190,
    16843551,
    16843552,
    16843553,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843701,
    16843702,
    16843770,
    16843840,
    2130968580,
    2130968662,
    2130968663,
    2130968709,
    2130968710,
    2130968711,
    2130968802,
    2130968956,
    2130968957,
    2130969685,
    2130969728,
    2130969833,
    2130969834,
    2130969835,
    2130969836,
    2130969837,
    2130969838,
    2130969839,
    2130969840,
    2130969841,
    2130969842,
    2130969843,
    2130969844,
    2130969845,
    2130969847,
    2130969848,
    2130969849,
    2130969850,
    2130969851,
    2130970045,
    2130970046,
    2130970047,
    2130970048,
    2130970049,
    2130970050,
    2130970051,
    2130970052,
    2130970053,
    2130970054,
    2130970055,
    2130970056,
    2130970057,
    2130970058,
    2130970059,
    2130970060,
    2130970061,
    2130970062,
    2130970064,
    2130970065,
    2130970066,
    2130970067,
    2130970068,
    2130970069,
    2130970070,
    2130970071,
    2130970072,
    2130970073,
    2130970074,
    2130970075,
    2130970076,
    2130970077,
    2130970078,
    2130970079,
    2130970080,
    2130970081,
    2130970082,
    2130970083,
    2130970084,
    2130970085,
    2130970087,
    2130970088,
    2130970089,
    2130970090,
    2130970092,
    2130970093,
    2130970097,
    2130970098,
    2130970099,
    2130970100,
    2130970101,
    2130970102,
    2130970103,
    2130970107,
    2130970119,
    2130970267,
    2130970268,
    2130970341,
    2130970351,
    2130970357,
    2130970389,
    2130970755,
    2130970757};
    
  public static int[] styleableF2 = new int[] {
    2130970027,
    2130970522};
    
  /**
   * Seven values. Position 0 holds 16842931, the same single value held by styleableB, followed by
   * six large values.
   */
  public static int[] styleableG2 = new int[] {
    16842931,
    2130970040,
    2130970041,
    2130970042,
    2130970091,
    2130970105,
    2130970106};
    
  /**
   * Eleven large values. 2130969659 and 2130969663 are absent from its run, so 2130969660 falls at
   * position 4 and 2130969664 at position 7.
   */
  public static int[] styleableH2 = new int[] {
    2130968676,
    2130969656,
    2130969657,
    2130969658,
    2130969660,
    2130969661,
    2130969662,
    2130969664,
    2130969665,
    2130969666,
    2130970227};
    
  public static int[] styleableI2 = new int[] {
    2130968670,
    2130968671,
    2130968706,
    2130968905,
    2130969735,
    2130969873,
    2130970491,
    2130970690};
    
  public static int[] styleableJ2 = new int[] {
    2130969753};
    
  public static int[] styleableK2 = new int[] {
    2130968894,
    2130969753,
    2130969798,
    2130969896,
    2130970463,
    2130970474};
    
  /**
   * Two values. Its first, 2130968713, is also the only value of styleableP2, so that value sits
   * at position 0 in both arrays.
   */
  public static int[] styleableL2 = new int[] {
    2130968713,
    2130968714};
    
  /**
   * Seventeen values: 16842766 at position 0, then 16 large values at positions 1 to 16.
   */
  public static int[] styleableO2 = new int[] {
    16842766,
    2130968694,
    2130968695,
    2130968728,
    2130969753,
    2130969775,
    2130969810,
    2130969811,
    2130969896,
    2130969908,
    2130970217,
    2130970380,
    2130970414,
    2130970448,
    2130970451,
    2130970463,
    2130970776};
    
  public static int[] styleableP2 = new int[] {
    2130968713};
    
  public static int[] styleableR2 = new int[] {
    2130970015,
    2130970124};
    
  public static int[] styleableU2 = new int[] {
    2130969855,
    2130969856,
    2130969857,
    2130969858,
    2130969859,
    2130969860,
    2130969861};
    
  /**
   * Ten values, split evenly. Five small values take positions 0 to 4 and five large values take
   * positions 5 to 9.
   */
  public static int[] styleableV2 = new int[] {
    16844082,
    16844083,
    16844095,
    16844143,
    16844144,
    2130969853,
    2130969862,
    2130969863,
    2130969864,
    2130970762};
    
  public static int[] styleableW2 = new int[] {
    16843017,
    16843264,
    2130969867};
    
  /**
   * Three small values. 16842961 is at position 2 here but at position 1 of styleableUpperB2,
   * which omits 16842960.
   */
  public static int[] styleableUpperA2 = new int[] {
    16842755,
    16842960,
    16842961};
    
  public static int[] styleableUpperB2 = new int[] {
    16842755,
    16842961};
    
  /**
   * Twelve values, all below 16.9 million, at positions 0 to 11.
   */
  public static int[] styleableUpperC2 = new int[] {
    16843165,
    16843166,
    16843169,
    16843170,
    16843171,
    16843172,
    16843265,
    16843275,
    16844048,
    16844049,
    16844050,
    16844051};
    
  public static int[] styleableUpperD2 = new int[] {
    16843173,
    16844052};
    
  /**
   * Fourteen large values. 2130969937 to 2130969940 are consecutive and sit at positions 5 to 8.
   */
  public static int[] styleableUpperE2 = new int[] {
    2130968637,
    2130968724,
    2130968753,
    2130968977,
    2130969653,
    2130969937,
    2130969938,
    2130969939,
    2130969940,
    2130970319,
    2130970416,
    2130970417,
    2130970419,
    2130970803};
    
  public static int[] styleableUpperF2 = new int[] {
    2130970170,
    2130970171,
    2130970172,
    2130970321,
    2130970323,
    2130970324,
    2130970328};
    
  /**
   * Nineteen values. Unlike styleableUpperK2 and styleableUpperM2, it keeps 16843552 and 16843553
   * at positions 1 and 2, which pushes its matching later values two places further along.
   */
  public static int[] styleableUpperJ2 = new int[] {
    16843551,
    16843552,
    16843553,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843770,
    16843840,
    2130969655,
    2130969869,
    2130970267,
    2130970269,
    2130970753,
    2130970755,
    2130970757};
    
  /**
   * Twenty-one values. Positions 0 to 15 match styleableUpperM2. At position 16 this array holds
   * 2130970805 where UpperM2 holds 2130970804, and the remaining four entries stay one step apart
   * in the same way.
   */
  public static int[] styleableUpperK2 = new int[] {
    16843551,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843770,
    16843840,
    2130969655,
    2130969869,
    2130970267,
    2130970269,
    2130970755,
    2130970757,
    2130970805,
    2130970806,
    2130970807,
    2130970808,
    2130970809};
    
  public static int[] styleableUpperL2 = new int[] {
    2130969655,
    2130969728,
    2130969869,
    2130970025,
    2130970269,
    2130970341,
    2130970343,
    2130970346,
    2130970347,
    2130970348,
    2130970481,
    2130970755};
    
  /**
   * Ends with 2130970808 at position 20. 2130970809, the last value of styleableUpperK2, does not
   * appear here.
   */
  public static int[] styleableUpperM2 = new int[] {
    16843551,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843770,
    16843840,
    2130969655,
    2130969869,
    2130970267,
    2130970269,
    2130970755,
    2130970757,
    2130970804,
    2130970805,
    2130970806,
    2130970807,
    2130970808};
    
  /**
   * Thirteen large values at positions 0 to 12. Its first entry, 2130969869, also appears at
   * position 11 of styleableUpperK2.
   */
  public static int[] styleableUpperN2 = new int[] {
    2130969869,
    2130970269,
    2130970270,
    2130970271,
    2130970295,
    2130970297,
    2130970298,
    2130970759,
    2130970760,
    2130970761,
    2130970786,
    2130970787,
    2130970788};
    
  /**
   * Seventy-five values at positions 0 to 74. Its large values climb one by one from 2130970045
   * through 2130970078 and then jump to 2130970080, so every entry after that gap sits one place
   * earlier than a gap-free run would put it.
   */
  public static int[] styleableUpperO2 = new int[] {
    16842948,
    16842996,
    16842997,
    16842999,
    16843000,
    16843001,
    16843002,
    16843701,
    16843702,
    2130968709,
    2130968710,
    2130968711,
    2130968802,
    2130968956,
    2130968957,
    2130970045,
    2130970046,
    2130970047,
    2130970048,
    2130970049,
    2130970050,
    2130970051,
    2130970052,
    2130970053,
    2130970054,
    2130970055,
    2130970056,
    2130970057,
    2130970058,
    2130970059,
    2130970060,
    2130970061,
    2130970062,
    2130970063,
    2130970064,
    2130970065,
    2130970066,
    2130970067,
    2130970068,
    2130970069,
    2130970070,
    2130970071,
    2130970072,
    2130970073,
    2130970074,
    2130970075,
    2130970076,
    2130970077,
    2130970078,
    2130970080,
    2130970081,
    2130970082,
    2130970083,
    2130970084,
    2130970085,
    2130970086,
    2130970087,
    2130970088,
    2130970089,
    2130970090,
    2130970092,
    2130970093,
    2130970097,
    2130970098,
    2130970099,
    2130970100,
    2130970101,
    2130970102,
    2130970103,
    2130970107,
    2130970119,
    2130970215,
    2130970223,
    2130970230,
    2130970236};
    
  /**
   * Nine values, five small and four large, at positions 0 to 8.
   */
  public static int[] styleableUpperP2 = new int[] {
    16842927,
    16842948,
    16843046,
    16843047,
    16843048,
    2130969699,
    2130969709,
    2130970224,
    2130970461};
    
  public static int[] styleableUpperQ2 = new int[] {
    16842931,
    16842996,
    16842997,
    16843137};
    
  public static int[] styleableUpperR2 = new int[] {
    2130969943,
    2130969947};
    
  public static int[] styleableUpperS2 = new int[] {
    16843436,
    16843437};
    
  public static int[] styleableUpperT2 = new int[] {
    2130968687,
    2130968688,
    2130968689,
    2130968690};
    
  public static int[] styleableUpperU2 = new int[] {
    2130970173,
    2130970174,
    2130970175,
    2130970176,
    2130970177,
    2130970178};
    
  public static int[] styleableUpperV2 = new int[] {
    16843296,
    2130970475,
    2130970476};
    
  /**
   * Twenty-one values. Six small values take positions 0 to 5, and fifteen large values take
   * positions 6 to 20.
   */
  public static int[] styleableUpperZ2 = new int[] {
    16842964,
    16843191,
    16843192,
    16843193,
    16843194,
    16843237,
    2130968694,
    2130968695,
    2130968985,
    2130969753,
    2130969909,
    2130969911,
    2130969913,
    2130969919,
    2130969922,
    2130969923,
    2130970414,
    2130970448,
    2130970451,
    2130970526,
    2130970527};
    
  public static int[] styleableT3 = new int[] {
    2130968810,
    2130970445,
    2130970480};
    
  public static int[] styleableX3 = new int[] {
    16843277,
    2130969670,
    2130969673,
    2130969674,
    2130969675,
    2130970286,
    2130970395,
    2130970830,
    2130970831,
    2130970832};
    
  /**
   * Ten values. Its four small values, 16843191 to 16843194, also appear in styleableUpperZ2,
   * where they sit at positions 1 to 4 instead of 0 to 3.
   */
  public static int[] styleableUpperG3 = new int[] {
    16843191,
    16843192,
    16843193,
    16843194,
    2130969996,
    2130970008,
    2130970009,
    2130970016,
    2130970017,
    2130970021};
    
  /**
   * Thirteen values. 16843237 is at position 0 here and at position 5 of styleableUpperZ2.
   */
  public static int[] styleableUpperR3 = new int[] {
    16843237,
    2130968783,
    2130968817,
    2130968819,
    2130968820,
    2130968821,
    2130968822,
    2130970414,
    2130970448,
    2130970451,
    2130970519,
    2130970526,
    2130970527};
    
  /**
   * Three values. 2130970777 is last here at position 2, at position 1 of styleableUpperX3, and
   * the only value of styleableUpperQ5 at position 0.
   */
  public static int[] styleableS3 = new int[] {
    2130968775,
    2130968801,
    2130970777};
    
  public static int[] styleableUpperW3 = new int[] {
    2130969700,
    2130969707,
    2130969708,
    2130969712,
    2130970033};
    
  public static int[] styleableUpperX3 = new int[] {
    2130968775,
    2130970777};
    
  /**
   * Holds 2130970448 and 2130970451 at positions 0 and 1. The same pair appears side by side in
   * many larger arrays, for example at positions 37 and 38 of styleableT0.
   */
  public static int[] styleableA4 = new int[] {
    2130970448,
    2130970451};
    
  /**
   * Three values. The last two, 16844159 and 2130970123, are also the last two of styleableH4, at
   * positions 1 and 2 in both arrays.
   */
  public static int[] styleableD4 = new int[] {
    16843958,
    16844159,
    2130970123};
    
  public static int[] styleableH4 = new int[] {
    16842804,
    16844159,
    2130970123};
    
  public static int[] styleableL4 = new int[] {
    2130968874,
    2130970026};
    
  public static int[] styleableM4 = new int[] {
    2130970148,
    2130970150,
    2130970277,
    2130970535,
    2130970713};
    
  /**
   * Six values, all below 16.9 million. Every one of them also appears in styleableT4, which
   * starts with 16842754 and so places them at later positions.
   */
  public static int[] styleableS4 = new int[] {
    16842766,
    16842960,
    16843156,
    16843230,
    16843231,
    16843232};
    
  /**
   * Twenty-three values. Thirteen small values take positions 0 to 12, and ten large values take
   * positions 13 to 22.
   */
  public static int[] styleableT4 = new int[] {
    16842754,
    16842766,
    16842960,
    16843014,
    16843156,
    16843230,
    16843231,
    16843233,
    16843234,
    16843235,
    16843236,
    16843237,
    16843375,
    2130968596,
    2130968616,
    2130968618,
    2130968636,
    2130968960,
    2130969922,
    2130969923,
    2130970293,
    2130970456,
    2130970737};
    
  public static int[] styleableU4 = new int[] {
    16842926,
    16843052,
    16843053,
    16843054,
    16843055,
    16843056,
    16843057,
    2130970377,
    2130970528};
    
  public static int[] styleableV4 = new int[] {
    2130970237,
    2130970238,
    2130970239,
    2130970240,
    2130970241,
    2130970242};
    
  public static int[] styleableW4 = new int[] {
    2130968662,
    2130968663,
    2130969728,
    2130970266,
    2130970268,
    2130970341,
    2130970387,
    2130970388,
    2130970389,
    2130970755};
    
  public static int[] styleableX4 = new int[] {
    2130970296,
    2130970299};
    
  public static int[] styleableY4 = new int[] {
    2130968668,
    2130969654,
    2130970036,
    2130970244,
    2130970267,
    2130970465};
    
  public static int[] styleableZ4 = new int[] {
    2130969676,
    2130970037};
    
  public static int[] styleableUpperA4 = new int[] {
    2130970611,
    2130970612,
    2130970613};
    
  public static int[] styleableUpperB4 = new int[] {
    16843093,
    16843097,
    16843173,
    2130970169,
    2130970448};
    
  public static int[] styleableUpperH4 = new int[] {
    2130968694,
    2130969753,
    2130969993,
    2130969994,
    2130970000,
    2130970001,
    2130970005,
    2130970006,
    2130970007,
    2130970019,
    2130970020,
    2130970021,
    2130970031,
    2130970225};
    
  public static int[] styleableUpperW4 = new int[] {
    2130969887,
    2130970003,
    2130970226,
    2130970321,
    2130970328};
    
  /**
   * Thirty-five values at positions 0 to 34. The four small values fill positions 0 to 3.
   */
  public static int[] styleableUpperX4 = new int[] {
    16842931,
    16842964,
    16842973,
    16843039,
    2130968738,
    2130969707,
    2130969708,
    2130969741,
    2130969753,
    2130969887,
    2130969994,
    2130969997,
    2130969999,
    2130970000,
    2130970001,
    2130970002,
    2130970007,
    2130970008,
    2130970009,
    2130970010,
    2130970011,
    2130970012,
    2130970013,
    2130970014,
    2130970018,
    2130970021,
    2130970022,
    2130970225,
    2130970448,
    2130970451,
    2130970529,
    2130970530,
    2130970531,
    2130970532,
    2130970738};
    
  public static int[] styleableUpperY4 = new int[] {
    2130968868,
    2130970610};
    
  /**
   * Nineteen large values at positions 0 to 18.
   */
  public static int[] styleableUpperZ4 = new int[] {
    2130968677,
    2130969723,
    2130969724,
    2130969725,
    2130970122,
    2130970210,
    2130970222,
    2130970272,
    2130970284,
    2130970301,
    2130970415,
    2130970500,
    2130970501,
    2130970502,
    2130970503,
    2130970504,
    2130970740,
    2130970741,
    2130970742};
    
  public static int[] styleableA5 = new int[] {
    16843126,
    16843465,
    2130970318};
    
  public static int[] styleableB5 = new int[] {
    2130970516};
    
  public static int[] styleableC5 = new int[] {
    16842972,
    16843551,
    2130970079,
    2130970267,
    2130970801};
    
  public static int[] styleableD5 = new int[] {
    2130970201};
    
  public static int[] styleableF5 = new int[] {
    2130970233,
    2130970779};
    
  public static int[] styleableG5 = new int[] {
    2130970320,
    2130970327};
    
  public static int[] styleableH5 = new int[] {
    16842948,
    16842987,
    16842993,
    2130969812,
    2130969813,
    2130969814,
    2130969815,
    2130969816,
    2130970038,
    2130970412,
    2130970489,
    2130970506};
    
  public static int[] styleableI5 = new int[] {
    2130969960};
    
  public static int[] styleableK5 = new int[] {
    2130968720};
    
  /**
   * Seventeen values. Four small values take positions 0 to 3, and thirteen large values take
   * positions 4 to 16.
   */
  public static int[] styleableM5 = new int[] {
    16842970,
    16843039,
    16843296,
    16843364,
    2130968881,
    2130968951,
    2130969677,
    2130969875,
    2130969929,
    2130970034,
    2130970390,
    2130970391,
    2130970429,
    2130970430,
    2130970533,
    2130970543,
    2130970802};
    
  /**
   * Ten values from 2130968980 to 2130968990, with 2130968985 absent. So 2130968986 sits at
   * position 5, not 6.
   */
  public static int[] styleableN5 = new int[] {
    2130968980,
    2130968981,
    2130968982,
    2130968983,
    2130968984,
    2130968986,
    2130968987,
    2130968988,
    2130968989,
    2130968990};
    
  public static int[] styleableY5 = new int[] {
    2130968969,
    2130968970,
    2130968971,
    2130968972,
    2130968973,
    2130968974,
    2130968975,
    2130970448,
    2130970451,
    2130970526,
    2130970527};
    
  /**
   * Twenty-two values. Five small values take positions 0 to 4, and the large values take
   * positions 5 to 21.
   */
  public static int[] styleableZ5 = new int[] {
    16842766,
    16842788,
    16843078,
    16843486,
    16843487,
    2130969879,
    2130969880,
    2130970029,
    2130970030,
    2130970691,
    2130970692,
    2130970693,
    2130970694,
    2130970695,
    2130970702,
    2130970703,
    2130970704,
    2130970708,
    2130970745,
    2130970746,
    2130970747,
    2130970749};
    
  public static int[] styleableUpperA5 = new int[] {
    2130970485,
    2130970486,
    2130970487};
    
  public static int[] styleableUpperB5 = new int[] {
    16843039,
    2130968617,
    2130968664,
    2130968691,
    2130968694,
    2130968695,
    2130969753,
    2130970211};
    
  public static int[] styleableUpperK5 = new int[] {
    16842930,
    16843126,
    16843131,
    16843362,
    2130970360};
    
  /**
   * Two values. 2130968958 is at position 1 here but at position 0 of styleableUpperF7.
   */
  public static int[] styleableUpperL5 = new int[] {
    16842960,
    2130968958};
    
  public static int[] styleableUpperM5 = new int[] {
    16843036,
    16843156,
    16843157,
    16843158,
    16843532,
    16843533};
    
  public static int[] styleableUpperN5 = new int[] {
    16843161};
    
  public static int[] styleableUpperO5 = new int[] {
    2130969679};
    
  /**
   * Fourteen values. Three small values come before eleven large ones, so the first large value,
   * 2130970470, is at position 3.
   */
  public static int[] styleableUpperP5 = new int[] {
    16843044,
    16843045,
    16843074,
    2130970470,
    2130970499,
    2130970574,
    2130970575,
    2130970579,
    2130970696,
    2130970697,
    2130970698,
    2130970744,
    2130970751,
    2130970752};
    
  public static int[] styleableUpperQ5 = new int[] {
    2130970777};
    
  public static int[] styleableUpperR5 = new int[] {
    16842754,
    16842994,
    16843087};
    
  /**
   * Twenty-six values. They climb one by one from 2130970582 to 2130970603 at positions 0 to 21,
   * then skip 2130970604 and 2130970606. The last value, 2130970609, therefore sits at position
   * 25, not 27.
   */
  public static int[] styleableUpperS5 = new int[] {
    2130970582,
    2130970583,
    2130970584,
    2130970585,
    2130970586,
    2130970587,
    2130970588,
    2130970589,
    2130970590,
    2130970591,
    2130970592,
    2130970593,
    2130970594,
    2130970595,
    2130970596,
    2130970597,
    2130970598,
    2130970599,
    2130970600,
    2130970601,
    2130970602,
    2130970603,
    2130970605,
    2130970607,
    2130970608,
    2130970609};
    
  /**
   * Sixteen values. Twelve small values take positions 0 to 11, and four large values take
   * positions 12 to 15.
   */
  public static int[] styleableUpperT5 = new int[] {
    16842901,
    16842902,
    16842903,
    16842904,
    16842906,
    16842907,
    16843105,
    16843106,
    16843107,
    16843108,
    16843692,
    16844165,
    2130969854,
    2130969863,
    2130970614,
    2130970669};
    
  public static int[] styleableH6 = new int[] {
    2130970664};
    
  /**
   * Sixty-seven values at positions 0 to 66. It is the shortest array here that can be read at
   * position 66, the largest value held by any position field in this class (attrIndexLowerW7).
   */
  public static int[] styleableJ6 = new int[] {
    16842766,
    16842906,
    16843039,
    16843071,
    16843088,
    16843095,
    16843098,
    2130968742,
    2130968743,
    2130968744,
    2130968745,
    2130968746,
    2130968747,
    2130968748,
    2130968749,
    2130968750,
    2130968751,
    2130968752,
    2130969647,
    2130969648,
    2130969649,
    2130969650,
    2130969651,
    2130969652,
    2130969762,
    2130969763,
    2130969764,
    2130969765,
    2130969766,
    2130969767,
    2130969778,
    2130969779,
    2130969780,
    2130969781,
    2130969782,
    2130969783,
    2130969784,
    2130969789,
    2130969891,
    2130969892,
    2130969893,
    2130969894,
    2130969899,
    2130969900,
    2130969901,
    2130969902,
    2130970336,
    2130970337,
    2130970338,
    2130970339,
    2130970340,
    2130970353,
    2130970354,
    2130970355,
    2130970374,
    2130970375,
    2130970376,
    2130970448,
    2130970451,
    2130970508,
    2130970509,
    2130970510,
    2130970511,
    2130970512,
    2130970540,
    2130970541,
    2130970542};
    
  public static int[] styleableX7 = new int[] {
    16842804,
    2130969773,
    2130969774};
    
  /**
   * Thirty values. 2130968961 through 2130968966 sit at positions 5 to 10 here but at positions 3
   * to 8 of styleableA.
   */
  public static int[] styleableUpperB7 = new int[] {
    16842927,
    16843072,
    2130968767,
    2130968891,
    2130968892,
    2130968961,
    2130968962,
    2130968963,
    2130968964,
    2130968965,
    2130968966,
    2130970147,
    2130970149,
    2130970212,
    2130970225,
    2130970275,
    2130970276,
    2130970360,
    2130970534,
    2130970537,
    2130970538,
    2130970711,
    2130970716,
    2130970717,
    2130970718,
    2130970719,
    2130970720,
    2130970721,
    2130970723,
    2130970724};
    
  /**
   * Eight values. Seven small values come first, so the single large value, 2130968694, is last at
   * position 7.
   */
  public static int[] styleableUpperC7 = new int[] {
    16842804,
    16842904,
    16842965,
    16842998,
    16843071,
    16843072,
    16843087,
    2130968694};
    
  public static int[] styleableUpperD7 = new int[] {
    16843552,
    16843553,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843770,
    16843840,
    2130970753};
    
  public static int[] styleableUpperE7 = new int[] {
    16842960,
    2130968684,
    2130968954,
    2130968955,
    2130969746,
    2130970037,
    2130970264,
    2130970341,
    2130970507,
    2130970754,
    2130970756};
    
  public static int[] styleableUpperF7 = new int[] {
    2130968958,
    2130970408,
    2130970409,
    2130970410,
    2130970411};
    
  public static int[] styleableUpperG7 = new int[] {
    16842752,
    16842970,
    2130970322,
    2130970326,
    2130970683};
    
  public static int[] styleableUpperH7 = new int[] {
    16842964,
    2130968694,
    2130968695};
    
  public static int[] styleableUpperI7 = new int[] {
    16842948};
    
  /**
   * Three small values at positions 0 to 2; this is the last array before the position fields.
   */
  public static int[] styleableUpperJ7 = new int[] {
    16842960,
    16842994,
    16842995};
  
  /**
   * Position fields start here, each a plain int and not final. A field with no initializer holds
   * 0 by Java's default. When used to read an array, a value must lie between 0 and the array's
   * length minus 1, or the read throws ArrayIndexOutOfBoundsException. Equal numbers, such as the
   * 1 held by attrIndexF, attrIndexU and attrIndexX, do not imply the same entry; the array a
   * value is used with decides which entry it picks.
   */
  public static int attrIndexA0 = 7;
  public static int attrIndexA1 = 1;
  /**
   * attrIndexA3 is 3, attrIndexB3 is 4 and attrIndexC3 is 6. Each field is its own literal, so
   * editing one never renumbers the others; if an array's entries shift, each affected field has
   * to be updated by hand.
   */
  public static int attrIndexA3 = 3;
  /**
   * attrIndexA6 is 16, and each later uppercase letter with suffix 6 adds one, reaching 41 at
   * attrIndexZ6.
   */
  public static int attrIndexA6 = 16;
  public static int attrIndexA7 = 2;
  public static int attrIndexB0 = 8;
  public static int attrIndexB1 = 2;
  public static int attrIndexB3 = 4;
  public static int attrIndexB6 = 17;
  public static int attrIndexC0 = 9;
  public static int attrIndexC1 = 3;
  public static int attrIndexC3 = 6;
  /**
   * No initializer, so this is 0. attrIndexD4 through attrIndexG4 follow as 1 to 4.
   */
  public static int attrIndexC4;
  /**
   * Also defaults to 0. attrIndexD5 through attrIndexJ5 take 1 to 7, so any array read with
   * attrIndexJ5 needs at least eight entries.
   */
  public static int attrIndexC5;
  public static int attrIndexC6 = 18;
  public static int attrIndexD0 = 10;
  public static int attrIndexD1 = 4;
  public static int attrIndexD3 = 7;
  public static int attrIndexD4 = 1;
  public static int attrIndexD5 = 1;
  public static int attrIndexD6 = 19;
  /**
   * No initializer, so this is 0. attrIndexF through attrIndexP then count 1 to 11, one per
   * letter.
   */
  public static int attrIndexE;
  public static int attrIndexE0 = 11;
  public static int attrIndexE1 = 5;
  public static int attrIndexE3 = 8;
  public static int attrIndexE4 = 2;
  public static int attrIndexE5 = 2;
  public static int attrIndexE6 = 20;
  public static int attrIndexF = 1;
  public static int attrIndexF0 = 12;
  public static int attrIndexF1 = 6;
  public static int attrIndexF3 = 9;
  public static int attrIndexF4 = 3;
  public static int attrIndexF5 = 3;
  public static int attrIndexF6 = 21;
  public static int attrIndexG = 2;
  public static int attrIndexG0 = 13;
  public static int attrIndexG1 = 7;
  public static int attrIndexG2 = 3;
  public static int attrIndexG4 = 4;
  public static int attrIndexG5 = 4;
  public static int attrIndexG6 = 22;
  public static int attrIndexH = 3;
  public static int attrIndexH0 = 14;
  public static int attrIndexH1 = 8;
  public static int attrIndexH2 = 4;
  /**
   * Defaults to 0. attrIndexI3 through attrIndexQ3 follow as 1 to 9, so attrIndexK3 is 3, the same
   * number as attrIndexA3, though the two need not pick the same entry.
   */
  public static int attrIndexH3;
  public static int attrIndexH5 = 5;
  public static int attrIndexH6 = 23;
  public static int attrIndexI = 4;
  public static int attrIndexI0 = 15;
  public static int attrIndexI1 = 9;
  public static int attrIndexI2 = 5;
  public static int attrIndexI3 = 1;
  /**
   * Defaults to 0. attrIndexJ4 through attrIndexV4 rise from 1 to 13, one per letter.
   */
  public static int attrIndexI4;
  public static int attrIndexI5 = 6;
  public static int attrIndexI6 = 24;
  public static int attrIndexJ = 5;
  public static int attrIndexJ0 = 16;
  public static int attrIndexJ1 = 10;
  public static int attrIndexJ3 = 2;
  public static int attrIndexJ4 = 1;
  public static int attrIndexJ5 = 7;
  public static int attrIndexJ6 = 25;
  public static int attrIndexK = 6;
  public static int attrIndexK0 = 17;
  public static int attrIndexK1 = 11;
  public static int attrIndexK3 = 3;
  public static int attrIndexK4 = 2;
  public static int attrIndexK6 = 26;
  public static int attrIndexL = 7;
  public static int attrIndexL0 = 18;
  public static int attrIndexL1 = 12;
  public static int attrIndexL3 = 4;
  public static int attrIndexL4 = 3;
  public static int attrIndexL6 = 27;
  public static int attrIndexM = 8;
  public static int attrIndexM0 = 19;
  public static int attrIndexM1 = 13;
  public static int attrIndexM3 = 5;
  public static int attrIndexM4 = 4;
  public static int attrIndexM6 = 28;
  public static int attrIndexN = 9;
  public static int attrIndexN0 = 20;
  public static int attrIndexN1 = 14;
  public static int attrIndexN3 = 6;
  public static int attrIndexN4 = 5;
  public static int attrIndexN6 = 29;
  public static int attrIndexO = 10;
  public static int attrIndexO0 = 21;
  public static int attrIndexO1 = 15;
  public static int attrIndexO3 = 7;
  public static int attrIndexO4 = 6;
  public static int attrIndexO6 = 30;
  public static int attrIndexP = 11;
  public static int attrIndexP0 = 22;
  public static int attrIndexP1 = 16;
  public static int attrIndexP3 = 8;
  public static int attrIndexP4 = 7;
  public static int attrIndexP6 = 31;
  public static int attrIndexQ0 = 23;
  public static int attrIndexQ1 = 17;
  public static int attrIndexQ3 = 9;
  public static int attrIndexQ4 = 8;
  public static int attrIndexQ6 = 32;
  public static int attrIndexR0 = 24;
  public static int attrIndexR1 = 18;
  public static int attrIndexR4 = 9;
  public static int attrIndexR6 = 33;
  public static int attrIndexS0 = 25;
  public static int attrIndexS1 = 19;
  public static int attrIndexS4 = 10;
  public static int attrIndexS6 = 34;
  /**
   * Defaults to 0, with attrIndexU following at 1.
   */
  public static int attrIndexT;
  public static int attrIndexT0 = 26;
  public static int attrIndexT1 = 20;
  /**
   * Defaults to 0, with attrIndexU3 at 1 and attrIndexV3 at 2.
   */
  public static int attrIndexT3;
  public static int attrIndexT4 = 11;
  public static int attrIndexT6 = 35;
  public static int attrIndexU = 1;
  public static int attrIndexU0 = 27;
  public static int attrIndexU1 = 21;
  public static int attrIndexU3 = 1;
  public static int attrIndexU4 = 12;
  /**
   * Defaults to 0. attrIndexV5 through attrIndexZ5 run from 1 to 5.
   */
  public static int attrIndexU5;
  public static int attrIndexU6 = 36;
  public static int attrIndexV0 = 28;
  public static int attrIndexV1 = 22;
  public static int attrIndexV3 = 2;
  public static int attrIndexV4 = 13;
  public static int attrIndexV5 = 1;
  public static int attrIndexV6 = 37;
  /**
   * Defaults to 0. attrIndexX, attrIndexY and attrIndexZ follow as 1, 2 and 3.
   */
  public static int attrIndexW;
  public static int attrIndexW0 = 29;
  /**
   * Defaults to 0, followed by attrIndexX2 at 1 and attrIndexY2 at 2.
   */
  public static int attrIndexW2;
  public static int attrIndexW5 = 2;
  public static int attrIndexW6 = 38;
  public static int attrIndexX = 1;
  public static int attrIndexX0 = 30;
  /**
   * Defaults to 0, with attrIndexY1 at 1. Separately, attrIndexA1 through attrIndexV1 run from 1
   * to 22.
   */
  public static int attrIndexX1;
  public static int attrIndexX2 = 1;
  public static int attrIndexX5 = 3;
  public static int attrIndexX6 = 39;
  public static int attrIndexY = 2;
  public static int attrIndexY0 = 31;
  public static int attrIndexY1 = 1;
  public static int attrIndexY2 = 2;
  /**
   * Defaults to 0, with attrIndexZ3 following at 1.
   */
  public static int attrIndexY3;
  public static int attrIndexY5 = 4;
  public static int attrIndexY6 = 40;
  public static int attrIndexZ = 3;
  /**
   * attrIndexZ0 closes the run that attrIndexA0 starts at 7: rising one per letter over 25 more
   * letters gives 32.
   */
  public static int attrIndexZ0 = 32;
  public static int attrIndexZ3 = 1;
  public static int attrIndexZ5 = 5;
  public static int attrIndexZ6 = 41;
  /**
   * attrIndexLowerA0 is 4, and the lowercase suffix-0 fields step up by one to attrIndexLowerQ0 at
   * 20.
   */
  public static int attrIndexLowerA0 = 4;
  public static int attrIndexLowerA1 = 33;
  /**
   * Defaults to 0. The lowercase suffix-3 fields rise by one from attrIndexLowerB3 at 1 to
   * attrIndexLowerQ3 at 16, then attrIndexLowerR3 jumps to 19. So an array read with
   * attrIndexLowerS3, which is 20, needs at least 21 entries.
   */
  public static int attrIndexLowerA3;
  /**
   * attrIndexLowerA6 is 6 and rises by one to attrIndexLowerE6 at 10. After that, attrIndexLowerF6
   * is 12 and attrIndexLowerG6 is 14.
   */
  public static int attrIndexLowerA6 = 6;
  /**
   * Set to 42, one above attrIndexZ6 at 41. The lowercase suffix-7 fields then rise one per letter
   * to attrIndexLowerO7 at 56.
   */
  public static int attrIndexLowerA7 = 42;
  public static int attrIndexLowerB0 = 5;
  public static int attrIndexLowerB1 = 34;
  public static int attrIndexLowerB3 = 1;
  /**
   * Defaults to 0, with attrIndexLowerC4 at 1.
   */
  public static int attrIndexLowerB4;
  public static int attrIndexLowerB6 = 7;
  public static int attrIndexLowerB7 = 43;
  public static int attrIndexLowerC0 = 6;
  public static int attrIndexLowerC1 = 35;
  public static int attrIndexLowerC3 = 2;
  public static int attrIndexLowerC4 = 1;
  public static int attrIndexLowerC6 = 8;
  public static int attrIndexLowerC7 = 44;
  public static int attrIndexLowerD0 = 7;
  public static int attrIndexLowerD1 = 36;
  public static int attrIndexLowerD3 = 3;
  public static int attrIndexLowerD6 = 9;
  public static int attrIndexLowerD7 = 45;
  public static int attrIndexLowerE0 = 8;
  public static int attrIndexLowerE1 = 37;
  public static int attrIndexLowerE3 = 4;
  /**
   * This field and attrIndexLowerE5 below both default to 0. attrIndexLowerF4 and attrIndexLowerG4
   * follow as 1 and 2.
   */
  public static int attrIndexLowerE4;
  public static int attrIndexLowerE5;
  public static int attrIndexLowerE6 = 10;
  public static int attrIndexLowerE7 = 46;
  public static int attrIndexLowerF0 = 9;
  /**
   * Set to 39, while attrIndexLowerE1 is 37, so no lowercase suffix-1 field holds 38.
   * attrIndexLowerG1 and attrIndexLowerH1 continue as 40 and 41.
   */
  public static int attrIndexLowerF1 = 39;
  public static int attrIndexLowerF3 = 5;
  public static int attrIndexLowerF4 = 1;
  public static int attrIndexLowerF6 = 12;
  public static int attrIndexLowerF7 = 47;
  public static int attrIndexLowerG0 = 10;
  public static int attrIndexLowerG1 = 40;
  public static int attrIndexLowerG3 = 6;
  public static int attrIndexLowerG4 = 2;
  public static int attrIndexLowerG6 = 14;
  public static int attrIndexLowerG7 = 48;
  public static int attrIndexLowerH0 = 11;
  public static int attrIndexLowerH1 = 41;
  public static int attrIndexLowerH3 = 7;
  public static int attrIndexLowerH7 = 49;
  public static int attrIndexLowerI0 = 12;
  public static int attrIndexLowerI3 = 8;
  /**
   * Defaults to 0. attrIndexLowerJ4 and attrIndexLowerK4 follow as 1 and 2.
   */
  public static int attrIndexLowerI4;
  public static int attrIndexLowerI6;
  public static int attrIndexLowerI7 = 50;
  public static int attrIndexLowerJ0 = 13;
  /**
   * Defaults to 0. attrIndexLowerK1 through attrIndexLowerP1 follow as 1 to 6.
   */
  public static int attrIndexLowerJ1;
  public static int attrIndexLowerJ3 = 9;
  public static int attrIndexLowerJ4 = 1;
  public static int attrIndexLowerJ5;
  public static int attrIndexLowerJ7 = 51;
  public static int attrIndexLowerK0 = 14;
  public static int attrIndexLowerK1 = 1;
  public static int attrIndexLowerK3 = 10;
  public static int attrIndexLowerK4 = 2;
  /**
   * Defaults to 0. attrIndexLowerL6 through attrIndexLowerZ6 follow as 1 to 15.
   */
  public static int attrIndexLowerK6;
  public static int attrIndexLowerK7 = 52;
  /**
   * Defaults to 0. attrIndexLowerM through attrIndexLowerS follow as 1 to 7.
   */
  public static int attrIndexLowerL;
  public static int attrIndexLowerL0 = 15;
  public static int attrIndexLowerL1 = 2;
  public static int attrIndexLowerL3 = 11;
  public static int attrIndexLowerL5;
  public static int attrIndexLowerL6 = 1;
  public static int attrIndexLowerL7 = 53;
  public static int attrIndexLowerM = 1;
  public static int attrIndexLowerM0 = 16;
  public static int attrIndexLowerM1 = 3;
  public static int attrIndexLowerM2;
  public static int attrIndexLowerM3 = 12;
  public static int attrIndexLowerM6 = 2;
  public static int attrIndexLowerM7 = 54;
  public static int attrIndexLowerN = 2;
  public static int attrIndexLowerN0 = 17;
  public static int attrIndexLowerN1 = 4;
  public static int attrIndexLowerN2 = 1;
  public static int attrIndexLowerN3 = 13;
  /**
   * Defaults to 0. attrIndexLowerO4 through attrIndexLowerR4 follow as 1 to 4.
   */
  public static int attrIndexLowerN4;
  public static int attrIndexLowerN6 = 3;
  public static int attrIndexLowerN7 = 55;
  public static int attrIndexLowerO = 3;
  public static int attrIndexLowerO0 = 18;
  public static int attrIndexLowerO1 = 5;
  public static int attrIndexLowerO3 = 14;
  public static int attrIndexLowerO4 = 1;
  /**
   * Defaults to 0. attrIndexLowerP5 through attrIndexLowerX5 give 1 to 9.
   */
  public static int attrIndexLowerO5;
  public static int attrIndexLowerO6 = 4;
  public static int attrIndexLowerO7 = 56;
  public static int attrIndexLowerP = 4;
  public static int attrIndexLowerP0 = 19;
  public static int attrIndexLowerP1 = 6;
  public static int attrIndexLowerP3 = 15;
  public static int attrIndexLowerP4 = 2;
  public static int attrIndexLowerP5 = 1;
  public static int attrIndexLowerP6 = 5;
  /**
   * Set to 59, two more than the 57 that one-per-letter stepping from attrIndexLowerO7 at 56 would
   * give. No other lowercase suffix-7 field holds 57 or 58.
   */
  public static int attrIndexLowerP7 = 59;
  public static int attrIndexLowerQ = 5;
  public static int attrIndexLowerQ0 = 20;
  public static int attrIndexLowerQ2;
  public static int attrIndexLowerQ3 = 16;
  public static int attrIndexLowerQ4 = 3;
  public static int attrIndexLowerQ5 = 2;
  public static int attrIndexLowerQ6 = 6;
  public static int attrIndexLowerQ7 = 60;
  public static int attrIndexLowerR = 6;
  public static int attrIndexLowerR3 = 19;
  public static int attrIndexLowerR4 = 4;
  public static int attrIndexLowerR5 = 3;
  public static int attrIndexLowerR6 = 7;
  public static int attrIndexLowerR7 = 61;
  public static int attrIndexLowerS = 7;
  /**
   * This field and attrIndexLowerS2 below both default to 0, while attrIndexLowerT1 and
   * attrIndexLowerT2 are each 1.
   */
  public static int attrIndexLowerS1;
  public static int attrIndexLowerS2;
  public static int attrIndexLowerS3 = 20;
  public static int attrIndexLowerS5 = 4;
  public static int attrIndexLowerS6 = 8;
  public static int attrIndexLowerS7 = 62;
  public static int attrIndexLowerT1 = 1;
  public static int attrIndexLowerT2 = 1;
  public static int attrIndexLowerT5 = 5;
  public static int attrIndexLowerT6 = 9;
  public static int attrIndexLowerT7 = 63;
  /**
   * Defaults to 0. attrIndexLowerV0 is 1 and attrIndexLowerW0 is 3, so no lowercase suffix-0 field
   * holds 2. attrIndexLowerX0 through attrIndexLowerZ0 continue as 4 to 6.
   */
  public static int attrIndexLowerU0;
  public static int attrIndexLowerU3;
  public static int attrIndexLowerU5 = 6;
  public static int attrIndexLowerU6 = 10;
  public static int attrIndexLowerU7 = 64;
  /**
   * Defaults to 0, followed by attrIndexLowerW at 1 and attrIndexLowerX at 2.
   */
  public static int attrIndexLowerV;
  public static int attrIndexLowerV0 = 1;
  /**
   * Defaults to 0. attrIndexLowerW1 and attrIndexLowerX1 follow as 1 and 2.
   */
  public static int attrIndexLowerV1;
  public static int attrIndexLowerV3 = 1;
  public static int attrIndexLowerV5 = 7;
  public static int attrIndexLowerV6 = 11;
  public static int attrIndexLowerV7 = 65;
  public static int attrIndexLowerW = 1;
  public static int attrIndexLowerW0 = 3;
  public static int attrIndexLowerW1 = 1;
  public static int attrIndexLowerW3 = 2;
  public static int attrIndexLowerW5 = 8;
  public static int attrIndexLowerW6 = 12;
  /**
   * Set to 66, the largest position held in this class. Reading an array with it needs at least 67
   * entries, which is exactly the length of styleableJ6.
   */
  public static int attrIndexLowerW7 = 66;
  public static int attrIndexLowerX = 2;
  public static int attrIndexLowerX0 = 4;
  public static int attrIndexLowerX1 = 2;
  /**
   * Defaults to 0. attrIndexLowerY2 and attrIndexLowerZ2 follow as 1 and 2.
   */
  public static int attrIndexLowerX2;
  public static int attrIndexLowerX5 = 9;
  public static int attrIndexLowerX6 = 13;
  public static int attrIndexLowerY0 = 5;
  public static int attrIndexLowerY2 = 1;
  public static int attrIndexLowerY3 = 1;
  public static int attrIndexLowerY6 = 14;
  /**
   * Defaults to 0, and attrIndexLowerZ7 is 1. Both sit far below the 42 to 66 held by the other
   * lowercase suffix-7 fields.
   */
  public static int attrIndexLowerY7;
  public static int attrIndexLowerZ0 = 6;
  /**
   * The last field that relies on Java's zero default rather than a written value. Position 0 is
   * valid only for a non-empty array, so reading styleableD with it throws.
   */
  public static int attrIndexLowerZ1;
  public static int attrIndexLowerZ2 = 2;
  public static int attrIndexLowerZ3 = 2;
  public static int attrIndexLowerZ6 = 15;
  public static int attrIndexLowerZ7 = 1;
  
}
