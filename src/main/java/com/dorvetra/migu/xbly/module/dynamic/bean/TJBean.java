/*
 * Holds the recommendation feed as sections of cards and turns each card's colour strings into
 * Android colour ints. TJBean carries a list of sections, and each section has a time label and
 * its ModelBean cards. The setters let callers reshape cards and relabel sections after parsing.
 * Colours are resolved each time they are read, through toColor, whose fallback depends on the
 * card's style, so a later setStyle changes what getReallyColor returns.
 */
package com.dorvetra.migu.xbly.module.dynamic.bean;

import android.content.Context;
import android.graphics.Color;

import java.io.Serializable;
import java.util.List;

/**
 * The recommendation feed (mgxbapp/home): sections by time, each with its cards. Serializable for
 * CacheUtils and the TjDetailActivity extra.
 */
public class TJBean extends com.dorvetra.migu.xbly.module.net.bean.ResultBean {
    /**
     * Sections in feed order. The superclass above is written with its full package because the
     * nested ResultBean shares its simple name.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        // Section title: "TOP" or a date.
        private String time;
        /**
         * Null when the JSON omits the section's cards.
         */
        private List<ModelBean> model;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<ModelBean> getModel() {
            return model;
        }

        /**
         * One card. color and briefColor are "white", "black" or a #colour; unset, the text is
         * white over a picture and black on the plain "client" card.
         */
        public static class ModelBean implements Serializable {
            private String style;
            private String subtitle;
            private String name;
            private String brief;
            private String background;
            private String color;
            private String briefColor;
            private boolean nightStation;
            private String linkType;
            private String linkValue;
            private String resourceType;
            /**
             * 0 until setPosition is called; it is not filled from the card's other fields.
             */
            private int position;

            public String getStyle() {
                return style;
            }

            public void setStyle(String style) {
                this.style = style;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBrief() {
                return brief;
            }

            public void setBrief(String brief) {
                this.brief = brief;
            }

            public String getBackground() {
                return background;
            }

            public boolean isNightStation() {
                return nightStation;
            }

            public String getLinkType() {
                return linkType;
            }

            public void setLinkType(String linkType) {
                this.linkType = linkType;
            }

            public String getLinkValue() {
                return linkValue;
            }

            public void setLinkValue(String linkValue) {
                this.linkValue = linkValue;
            }

            public String getResourceType() {
                return resourceType;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            /**
             * Matches only the exact string "client"; a null style counts as not client.
             */
            public boolean isClientStyle() {
                return "client".equals(style);
            }

            /**
             * A null or unparseable color falls back to the style default described in toColor.
             */
            public int getReallyColor(Context context) {
                return toColor(color);
            }

            public int getReallyBriefColor(Context context) {
                return toColor(briefColor);
            }

            /**
             * Example: "white" returns Color.WHITE directly, "#FF0000" parses to red, and "blue"
             * parses through Android's named colours. A string parseColor cannot read, or null,
             * makes it throw, and the card's style then picks the fallback.
             */
            private int toColor(String value) {
                // The two words are checked first, so they never reach parseColor.
                if ("white".equals(value)) return Color.WHITE;
                if ("black".equals(value)) return Color.BLACK;
                try {
                    return Color.parseColor(value);
                } catch (RuntimeException e) {
                    // Example: color unset on a "client" card returns Color.BLACK; on any other
                    // style it returns Color.WHITE.
                    return isClientStyle() ? Color.BLACK : Color.WHITE;
                }
            }
        }
    }
}
