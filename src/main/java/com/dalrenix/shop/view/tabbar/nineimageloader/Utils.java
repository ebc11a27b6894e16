/*
 * Builds a name of the form "itemPosition_position" from a list item position and an image index,
 * where only indexes 0 to 8 are used as given.
 */
package com.dalrenix.shop.view.tabbar.nineimageloader;

public class Utils {
    public static String getNameByPosition(int itemPosition, int position){
        // The default covers any index outside 0..8: (3, 5) gives "3_5", while (3, 9) or (3, -1)
        // gives "3_0".
        String name = itemPosition + "_" + 0;
        switch (position) {
            case 0:
                name = itemPosition + "_" + 0;
                break;
            case 1:
                name = itemPosition + "_" + 1;
                break;
            case 2:
                name = itemPosition + "_" + 2;
                break;
            case 3:
                name = itemPosition + "_" + 3;
                break;
            case 4:
                name = itemPosition + "_" + 4;
                break;
            case 5:
                name = itemPosition + "_" + 5;
                break;
            case 6:
                name = itemPosition + "_" + 6;
                break;
            case 7:
                name = itemPosition + "_" + 7;
                break;
            case 8:
                name = itemPosition + "_" + 8;
                break;
        }
        return name;
    }
}
