/*
 * Plain data holders that Gson fills from a dynamic page's JSON. They expose getters only, except
 * ContentBean's position, which is written after parsing. A DynamicBean holds one block's flags,
 * heading text and link, plus its ContentBean components; each ContentBean holds a component type
 * and style plus its DataBean entries. Gson matches each field to the JSON key of the same name,
 * because no @SerializedName is given, so renaming a field leaves it unfilled. Missing keys stay
 * at Java defaults: false for flags and null for strings and lists, so lists need a null check
 * before iterating.
 */
package com.dorvetra.migu.xbly.module.dynamic.bean;

import java.util.List;

/**
 * One block of a dynamic page, parsed by Gson: a container (optional title and bottom line around
 * its content) or a bare component.
 */
public class DynamicBean {
    /**
     * container and component are independent flags, so the JSON may set both, neither or one of
     * them.
     */
    private boolean container;
    private boolean component;
    /**
     * showTitle and showBottom only carry the JSON flags; nothing in this class acts on them.
     */
    private boolean showTitle;
    private boolean showBottom;
    private String title;
    private String subTitle;
    private String linkType;
    private String linkValue;
    private String resourceType;
    private List<ContentBean> content;

    public boolean isContainer() {
        return container;
    }

    public boolean isComponent() {
        return component;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public boolean isShowBottom() {
        return showBottom;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public String getResourceType() {
        return resourceType;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One component: its type (see ComponentTypes), an optional style and its entries.
     */
    public static class ContentBean {
        // Click position on the page, set by DynamicAdapterFactory.
        private int position;
        /**
         * Null when the JSON omits it.
         */
        private String componentType;
        private String style;
        /**
         * Null when the JSON omits it, so check it before iterating.
         */
        private List<DataBean> data;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getComponentType() {
            return componentType;
        }

        public String getStyle() {
            return style;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One entry: what it shows and where a click leads (linkType, linkValue, resourceType).
         */
        public static class DataBean {
            private String name;
            private String linkType;
            private String linkValue;
            private String resourceType;
            private String cover;
            private String darkCover;
            private String getway;
            private String brief;
            private String serverUrl;
            /**
             * The entry's own showBottom, separate from the block-level flag with the same name.
             */
            private boolean showBottom;
            /**
             * False when the JSON omits it.
             */
            private boolean watch;

            public String getName() {
                return name;
            }

            public String getLinkType() {
                return linkType;
            }

            public String getLinkValue() {
                return linkValue;
            }

            public String getResourceType() {
                return resourceType;
            }

            public String getCover() {
                return cover;
            }

            public String getDarkCover() {
                return darkCover;
            }

            public String getGetway() {
                return getway;
            }

            public String getBrief() {
                return brief;
            }

            public String getServerUrl() {
                return serverUrl;
            }

            public boolean isShowBottom() {
                return showBottom;
            }

            public boolean isWatch() {
                return watch;
            }
        }
    }
}
