/*
 * Holds view id constants read from R when the class loads: sixteen view ids, viewA through viewP,
 * followed by twenty-six item ids, itemA through itemZ. Each field is a public static int copied
 * once from the matching R.id entry, so it carries the id value that R holds at class load.
 */
package app.bluetooth;

import com.ixvoro.android.southeast.core.R;

public final class ViewIds {
    /**
     * First of the sixteen view ids, viewA through viewP, each copied from the R.id entry of the
     * same name.
     */
    public static int viewA = R.id.viewA;
    public static int viewB = R.id.viewB;
    public static int viewC = R.id.viewC;
    public static int viewD = R.id.viewD;
    public static int viewE = R.id.viewE;
    public static int viewF = R.id.viewF;
    public static int viewG = R.id.viewG;
    public static int viewH = R.id.viewH;
    public static int viewI = R.id.viewI;
    public static int viewJ = R.id.viewJ;
    public static int viewK = R.id.viewK;
    public static int viewL = R.id.viewL;
    public static int viewM = R.id.viewM;
    public static int viewN = R.id.viewN;
    public static int viewO = R.id.viewO;
    public static int viewP = R.id.viewP;
    /**
     * First of the twenty-six item ids, itemA through itemZ, each copied from the R.id entry of
     * the same name.
     */
    public static int itemA = R.id.itemA;
    public static int itemB = R.id.itemB;
    public static int itemC = R.id.itemC;
    public static int itemD = R.id.itemD;
    public static int itemE = R.id.itemE;
    public static int itemF = R.id.itemF;
    public static int itemG = R.id.itemG;
    public static int itemH = R.id.itemH;
    public static int itemI = R.id.itemI;
    public static int itemJ = R.id.itemJ;
    public static int itemK = R.id.itemK;
    public static int itemL = R.id.itemL;
    public static int itemM = R.id.itemM;
    public static int itemN = R.id.itemN;
    public static int itemO = R.id.itemO;
    public static int itemP = R.id.itemP;
    public static int itemQ = R.id.itemQ;
    public static int itemR = R.id.itemR;
    public static int itemS = R.id.itemS;
    public static int itemT = R.id.itemT;
    public static int itemU = R.id.itemU;
    public static int itemV = R.id.itemV;
    public static int itemW = R.id.itemW;
    public static int itemX = R.id.itemX;
    public static int itemY = R.id.itemY;
    public static int itemZ = R.id.itemZ;
}
