/*
 * Pairs attribute id arrays with int offsets into them, one offset field per named position. Each
 * offset's value equals the position it names: attrsS0_7 is 7 and picks attrsS0[7], which is
 * 16843241. Fields declared without an initializer, such as attrsDb_0, take Java's default of 0
 * and so name the first entry. An offset stays valid only while it is below its array's length and
 * the array keeps its order. Inserting or removing an entry shifts every later position, and the
 * matching offset fields have to move with it.
 */
package app.preference;

// Attribute id arrays; each <array>_<n> field is the index of an entry in that array.
public abstract class StyleableIds {
    /**
     * attrsS0 has 36 entries, so its offsets run from attrsS0_0 up to attrsS0_35. The declarations
     * here are interleaved with other arrays' offsets rather than grouped, so find them by prefix
     * when editing.
     */
    public static int attrsS0_7 = 7;
    public static int attrsS0_8 = 8;
    public static int attrsS0_9 = 9;
    public static int attrsS0_10 = 10;
    /**
     * This field has no initializer, so it is 0 and names attrsDb[0], 16843250. attrsDb has 12
     * entries, covered by attrsDb_0 through attrsDb_11.
     */
    public static int attrsDb_0;
    public static int attrsS0_11 = 11;
    public static int attrsDb_1 = 1;
    public static int attrsS0_12 = 12;
    /**
     * This field defaults to 0. The offsets for attrsE1b and attrsP1b have matching values because
     * both arrays hold the same ten ids in the same order. Still, each set indexes only its own
     * array, so a change to one array leaves the other's offsets correct.
     */
    public static int attrsE1b_0;
    public static int attrsDb_2 = 2;
    public static int attrsS0_13 = 13;
    public static int attrsE1b_1 = 1;
    public static int attrsDb_3 = 3;
    public static int attrsS0_14 = 14;
    public static int attrsE1b_2 = 2;
    public static int attrsDb_4 = 4;
    public static int attrsS0_15 = 15;
    public static int attrsE1b_3 = 3;
    public static int attrsDb_5 = 5;
    public static int attrsS0_16 = 16;
    public static int attrsE1b_4 = 4;
    public static int attrsDb_6 = 6;
    public static int attrsS0_17 = 17;
    public static int attrsE1b_5 = 5;
    public static int attrsDb_7 = 7;
    public static int attrsS0_18 = 18;
    public static int attrsE1b_6 = 6;
    public static int attrsDb_8 = 8;
    public static int attrsS0_19 = 19;
    public static int attrsE1b_7 = 7;
    public static int attrsDb_9 = 9;
    public static int attrsS0_20 = 20;
    public static int attrsE1b_8 = 8;
    /**
     * Traced example: attrsDb_10 is 10 and picks attrsDb[10], 2130970283, which is the fifth id
     * after the six smaller values at positions 0 to 5.
     */
    public static int attrsDb_10 = 10;
    public static int attrsS0_21 = 21;
    public static int attrsE1b_9 = 9;
    /**
     * This is the last valid offset for attrsDb; 12 would already be out of range for its 12
     * entries.
     */
    public static int attrsDb_11 = 11;
    public static int attrsS0_22 = 22;
    public static int attrsS0_23 = 23;
    /**
     * This field defaults to 0. attrsP1b_0 through attrsP1b_9 cover all ten entries of attrsP1b.
     */
    public static int attrsP1b_0;
    public static int attrsS0_24 = 24;
    public static int attrsP1b_1 = 1;
    /**
     * attrsRb has a single entry, so 0, the default here, is its only valid offset.
     */
    public static int attrsRb_0;
    public static int attrsS0_25 = 25;
    public static int attrsP1b_2 = 2;
    public static int attrsS0_26 = 26;
    public static int attrsP1b_3 = 3;
    public static int attrsS0_27 = 27;
    public static int attrsP1b_4 = 4;
    public static int attrsS0_28 = 28;
    public static int attrsP1b_5 = 5;
    public static int attrsS0_29 = 29;
    public static int attrsP1b_6 = 6;
    public static int attrsS0_30 = 30;
    public static int attrsP1b_7 = 7;
    public static int attrsS0_31 = 31;
    public static int attrsP1b_8 = 8;
    public static int attrsS0_32 = 32;
    public static int attrsP1b_9 = 9;
    public static int attrsS0_33 = 33;
    public static int attrsS0_34 = 34;
    /**
     * This is the last offset into attrsS0; attrsS0[35] is 2130970813.
     */
    public static int attrsS0_35 = 35;
    /**
     * attrsC0 has five entries, indexed 0 through 4. For example, attrsC0_4 picks 2130970778.
     */
    public static int attrsC0_0;
    public static int attrsC0_1 = 1;
    public static int attrsC0_2 = 2;
    /**
     * This field defaults to 0. attrsE1 has four entries, and attrsE1_0 through attrsE1_3 cover
     * them.
     */
    public static int attrsE1_0;
    public static int attrsC0_3 = 3;
    public static int attrsE1_1 = 1;
    public static int attrsC0_4 = 4;
    public static int attrsE1_2 = 2;
    public static int attrsE1_3 = 3;
    /**
     * Offsets for the three-entry attrsJ1 start at 1 here. attrsJ1_1 picks 2130969951 and
     * attrsJ1_2 picks 2130970309.
     */
    public static int attrsJ1_1 = 1;
    public static int attrsJ1_2 = 2;
    public static int attrsL0_0;
    public static int attrsL0_1 = 1;
    /**
     * attrsM1_2 picks attrsM1[2], 2130970215. attrsM1_3 picks 2130970223, the last of its four
     * entries.
     */
    public static int attrsM1_2 = 2;
    public static int attrsL0_2 = 2;
    public static int attrsM1_3 = 3;
    public static int attrsL0_3 = 3;
    /**
     * This field defaults to 0, naming attrsP[0], 16843534, the first of attrsP's two entries.
     */
    public static int attrsP_0;
    /**
     * The same id can sit at different offsets in different arrays. 2130969695 is attrsS[3] but
     * attrsE1b[5], so an offset computed for one array never carries over to another. attrsS_0
     * through attrsS_5 cover attrsS's six entries.
     */
    public static int attrsS_0;
    /**
     * This field defaults to 0, naming 16842754, the first entry of attrsS0.
     */
    public static int attrsS0_0;
    public static int attrsS_1 = 1;
    public static int attrsS0_1 = 1;
    /**
     * attrsT1 has seven entries, and its offsets here run from attrsT1_1 to attrsT1_6. For
     * example, attrsT1_6 picks 2130970775.
     */
    public static int attrsT1_1 = 1;
    public static int attrsS_2 = 2;
    public static int attrsS0_2 = 2;
    public static int attrsT1_2 = 2;
    public static int attrsS_3 = 3;
    public static int attrsS0_3 = 3;
    public static int attrsT1_3 = 3;
    public static int attrsS_4 = 4;
    public static int attrsS0_4 = 4;
    public static int attrsT1_4 = 4;
    public static int attrsS_5 = 5;
    public static int attrsS0_5 = 5;
    public static int attrsT1_5 = 5;
    public static int attrsS0_6 = 6;
    public static int attrsT1_6 = 6;
    /**
     * Every array in this class lists its ids in ascending order. Keeping that order means a new
     * id lands at its sorted position and pushes up the offset of every later entry in that array.
     */
    public static int[] attrsA = {2130968685, 2130968692, 2130968693, 2130968961, 2130968962, 2130968963, 2130968964,
            2130968965, 2130968966, 2130969663, 2130969698, 2130969699, 2130969753, 2130969890, 2130969897, 2130969903,
            2130969904, 2130969909, 2130969944, 2130970004, 2130970147, 2130970278, 2130970360, 2130970382, 2130970383,
            2130970534, 2130970539, 2130970711, 2130970725};
    /**
     * attrsB and attrsC each hold one id, so only offset 0 is valid for them.
     */
    public static int[] attrsB = {16842931};
    public static int[] attrsC = {16843071};
    /**
     * attrsD has no entries, so no offset is valid for it.
     */
    public static int[] attrsD = new int[0];
    public static int[] attrsE = {2130968685, 2130968692, 2130968889, 2130969890, 2130970539, 2130970725};
    public static int[] attrsF = {2130969786, 2130969950};
    public static int[] attrsG = {16842994, 2130968768, 2130968769, 2130970132, 2130970133, 2130970274, 2130970471,
            2130970477};
    public static int[] attrsH = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] attrsI = {16842960, 16843161};
    public static int[] attrsJ = {16843161, 16843849, 16843850, 16843851};
    public static int[] attrsK = {16843033, 2130970505, 2130970709, 2130970710};
    public static int[] attrsL = {16843074, 2130970705, 2130970706, 2130970707};
    public static int[] attrsM = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static int[] attrsN = {16842804, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130969729,
            2130969731, 2130969732, 2130969734, 2130969736, 2130969737, 2130969738, 2130969739, 2130969757, 2130969819,
            2130969854, 2130969863, 2130970032, 2130970123, 2130970614, 2130970669};
    public static int[] attrsO = {16842839, 16842926, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588,
            2130968589, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968597, 2130968598,
            2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607,
            2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968614, 2130968615, 2130968621,
            2130968625, 2130968626, 2130968627, 2130968628, 2130968678, 2130968732, 2130968758, 2130968760, 2130968761,
            2130968762, 2130968764, 2130968770, 2130968771, 2130968808, 2130968826, 2130968906, 2130968907, 2130968908,
            2130968910, 2130968911, 2130968912, 2130968913, 2130968930, 2130968932, 2130968942, 2130968978, 2130969687,
            2130969692, 2130969693, 2130969706, 2130969713, 2130969743, 2130969744, 2130969748, 2130969749, 2130969751,
            2130969903, 2130969936, 2130970127, 2130970128, 2130970129, 2130970130, 2130970134, 2130970135, 2130970136,
            2130970137, 2130970138, 2130970139, 2130970140, 2130970141, 2130970142, 2130970330, 2130970334, 2130970335,
            2130970359, 2130970361, 2130970394, 2130970396, 2130970397, 2130970398, 2130970431, 2130970436, 2130970441,
            2130970442, 2130970492, 2130970494, 2130970578, 2130970637, 2130970639, 2130970640, 2130970641, 2130970643,
            2130970644, 2130970645, 2130970646, 2130970657, 2130970658, 2130970731, 2130970732, 2130970734, 2130970735,
            2130970784, 2130970814, 2130970815, 2130970816, 2130970818, 2130970819, 2130970820, 2130970821, 2130970822,
            2130970823, 2130970824};
    public static int[] attrsP = {16843534, 2130970441};
    public static int[] attrsR = {2130968634};
    public static int[] attrsS = {16843247, 16843248, 16843249, 2130969695, 2130970545, 2130970546};
    public static int[] attrsZ = {16843173, 16843551, 16844359, 2130968635, 2130970028};
    public static int[] attrsAb = {16843015, 2130968765, 2130968775, 2130968776};
    public static int[] attrsBb = {2130970027, 2130970522};
    public static int[] attrsCb = {16842931, 2130970040, 2130970041, 2130970042, 2130970091, 2130970105, 2130970106};
    public static int[] attrsDb = {16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130969688, 2130969689,
            2130969690, 2130969694, 2130970283, 2130970363};
    public static int[] attrsQb = {2130968670, 2130968671, 2130968706, 2130968905, 2130969735, 2130969873, 2130970491,
            2130970690};
    public static int[] attrsRb = {2130970778};
    public static int[] attrsTb = {2130969855, 2130969856, 2130969857, 2130969858, 2130969859, 2130969860, 2130969861};
    public static int[] attrsUb = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969853, 2130969862, 2130969863,
            2130969864, 2130970762};
    public static int[] attrsVb = {16842755, 16842960, 16842961};
    public static int[] attrsWb = {16842755, 16842961};
    public static int[] attrsXb = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};
    public static int[] attrsYb = {16843173, 16844052};
    public static int[] attrsZb = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969699, 2130969709, 2130970224,
            2130970461};
    public static int[] attrsA0 = {16842931, 16842996, 16842997, 16843137};
    public static int[] attrsB0 = {16843436, 16843437};
    public static int[] attrsC0 = {16842930, 16843256, 2130969776, 2130969777, 2130970778};
    public static int[] attrsI0 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static int[] attrsJ0 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968596, 2130968616, 2130968618, 2130968636, 2130968960,
            2130969922, 2130969923, 2130970293, 2130970456, 2130970737};
    public static int[] attrsK0 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130970377,
            2130970528};
    /**
     * attrsL0 holds the first four ids of attrsC0 in the same order. As a result, attrsL0_n and
     * attrsC0_n select equal ids for n from 0 to 3.
     */
    public static int[] attrsL0 = {16842930, 16843256, 2130969776, 2130969777};
    public static int[] attrsQ0 = {16843126, 16843465, 2130970318};
    public static int[] attrsR0 = {2130970516};
    public static int[] attrsS0 = {16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241, 16843242,
            16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130968631, 2130968633, 2130969680,
            2130969684, 2130969758, 2130969761, 2130969868, 2130969909, 2130969920, 2130969988, 2130970024, 2130970034,
            2130970308, 2130970350, 2130970440, 2130970454, 2130970479, 2130970544, 2130970711, 2130970813};
    /**
     * attrsD1 and attrsE1 hold the same four ids in the same order, yet they are separate array
     * objects. Writing an element of one leaves the other unchanged.
     */
    public static int[] attrsD1 = {16842994, 16843049, 16843050, 2130968632};
    public static int[] attrsE1 = {16842994, 16843049, 16843050, 2130968632};
    public static int[] attrsJ1 = {16843239, 2130969951, 2130970309};
    public static int[] attrsM1 = {16843039, 16843040, 2130970215, 2130970223};
    /**
     * attrsP1 has 16 entries, and AttrIds keeps 12 of them as single ids. For example,
     * AttrIds.attrA equals attrsP1[0] and AttrIds.attrF equals attrsP1[6].
     */
    public static int[] attrsP1 = {2130968803, 2130969691, 2130969745, 2130969750, 2130970364, 2130970365, 2130970366,
            2130970367, 2130970368, 2130970369, 2130970370, 2130970371, 2130970372, 2130970435, 2130970576, 2130970577};
    public static int[] attrsQ1 = {2130970320, 2130970327};
    public static int[] attrsR1 = {16842948, 16842987, 16842993, 2130969812, 2130969813, 2130969814, 2130969815, 2130969816,
            2130970038, 2130970412, 2130970489, 2130970506};
    public static int[] attrsS1 = {16842970, 16843039, 16843296, 16843364, 2130968881, 2130968951, 2130969677, 2130969875,
            2130969929, 2130970034, 2130970390, 2130970391, 2130970429, 2130970430, 2130970533, 2130970543, 2130970802};
    public static int[] attrsT1 = {16842994, 16843062, 2130968624, 2130970228, 2130970434, 2130970466, 2130970775};
    public static int[] attrsA1b = {16842930, 16843126, 16843131, 16843362, 2130970360};
    public static int[] attrsB1b = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] attrsC1b = {16843161};
    public static int[] attrsD1b = {16843044, 16843045, 16843074, 2130970470, 2130970499, 2130970574, 2130970575, 2130970579,
            2130970696, 2130970697, 2130970698, 2130970744, 2130970751, 2130970752};
    /**
     * attrsE1b and attrsP1b list identical ids but are distinct arrays, each indexed by its own
     * offset fields.
     */
    public static int[] attrsE1b = {16843247, 16843248, 16843249, 16843627, 16843628, 2130969695, 2130970545, 2130970546,
            2130970580, 2130970581};
    public static int[] attrsP1b = {16843247, 16843248, 16843249, 16843627, 16843628, 2130969695, 2130970545, 2130970546,
            2130970580, 2130970581};
    public static int[] attrsA2 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969854, 2130969863, 2130970614, 2130970669};
    public static int[] attrsB2 = {16842927, 16843072, 2130968767, 2130968891, 2130968892, 2130968961, 2130968962,
            2130968963, 2130968964, 2130968965, 2130968966, 2130970147, 2130970149, 2130970212, 2130970225, 2130970275,
            2130970276, 2130970360, 2130970534, 2130970537, 2130970538, 2130970711, 2130970716, 2130970717, 2130970718,
            2130970719, 2130970720, 2130970721, 2130970723, 2130970724};
    public static int[] attrsC2 = {16842752, 16842970, 2130970322, 2130970326, 2130970683};
    public static int[] attrsD2 = {16842964, 2130968694, 2130968695};
    /**
     * Like every field here, this is static but not final, so it is not a compile-time constant
     * and each read goes through the field.
     */
    public static int[] attrsE2 = {16842960, 16842994, 16842995};
}
