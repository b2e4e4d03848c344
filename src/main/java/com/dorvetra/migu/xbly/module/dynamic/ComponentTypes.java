/*
 * Names the component type strings that page modules carry and maps each one to an integer id.
 * getComponentId compares the string case-sensitively against these constants.
 * DynamicAdapterFactory switches on the same constants to choose a layout for each module.
 */
package com.dorvetra.migu.xbly.module.dynamic;

/**
 * 组件类型
 * */
public class ComponentTypes {
    /**
     * Incoming types must match these values exactly, including case, or they fall to the default
     * id.
     */
    public final static String BANNER = "Banner";
    public final static String SMALL_NAVIGATION_FOUR = "SmallNavigationFour";
    public final static String NAVIGATION_FOUR = "NavigationFour";
    public final static String NAVIGATION_TWO = "NavigationTwo";
    public final static String NAVIGATION_ONE = "NavigationOne";
    public final static String NAVIGATION_ONE_NO_TEXT = "NavigationOneNoText";
    public final static String RESOURCE_THREE = "ResourceThree";
    public final static String RESOURCE_TWO = "ResourceTwo";
    public final static String COLUMN_RESOURCE = "ColumnResource";
    public final static String SQUARE_COLUMN_RESOURCE = "SquareColumnResource";
    public final static String HISTORY = "History";
    public final static String LIST = "List";
    public final static String RADIO_STATION = "RadioStation";
    public final static String NAVIGATION_SCROLL = "NavigationScroll";
    public final static String VIP_SCROLL = "VIPScroll";
    public final static String MIDDLE_LIST = "MiddleList";

    /**
     * A null type throws NullPointerException from the String switch. LIST, MIDDLE_LIST and any
     * unrecognised string all map to 0.
     */
    public static int getComponentId(String type){
        int componentId;
        switch (type) {
            case COLUMN_RESOURCE:
                componentId = 6;
                break;
            case HISTORY:
                componentId = 7;
                break;
            case SQUARE_COLUMN_RESOURCE:
                componentId = 8;
                break;
            case BANNER:
                componentId = 11;
                break;
            case RADIO_STATION:
                componentId = 12;
                break;
            case NAVIGATION_SCROLL:
            // The two scroll types share id 15, so the id alone cannot tell them apart.
            case VIP_SCROLL:
                componentId = 15;
                break;
            case SMALL_NAVIGATION_FOUR:
                componentId = 19;
                break;
            case NAVIGATION_FOUR:
                // 四等分的大图标
                componentId = 1;
                break;
            case NAVIGATION_ONE_NO_TEXT:
            // Both single-column navigation types map to 2, with or without text.
            case NAVIGATION_ONE:
                componentId = 2;
                break;

            case RESOURCE_TWO:
                componentId = 3;
                break;

            case RESOURCE_THREE:
                componentId = 4;
                break;
            case NAVIGATION_TWO:
                componentId = 5;
                break;
            default:
                componentId = 0;
                break;
        }
        return componentId;
    }



}
