/*
 * Holds a text together with the link spans found in it. Each LinkSpan marks a range by start and
 * end and carries a LinkType. One constructor also keeps the span's text; the other keeps a link
 * URL and display text instead. Fields the chosen constructor does not set stay null.
 */
package app.textspan;

import com.ctetin.expandabletextviewlibrary.app.LinkType;

import java.util.List;

/**
 * 解析后的文本实体
 */
public class ParsedText {

    public String text;
    public List<LinkSpan> links;


    public String getText() {
        return text;
    }

    public List<LinkSpan> getLinks() {
        return links;
    }

    public void setText(String str) {
        this.text = str;
    }

    public void setLinks(List<LinkSpan> list) {
        this.links = list;
    }

    public static class LinkSpan {

        public int start;

        public int end;

        public String linkUrl;


        public String displayText;

        public String text;

        public LinkType type;

        /**
         * Leaves linkUrl and displayText null; of the text fields, only getText returns data set
         * here.
         */
        public LinkSpan(int i, int i2, String str, LinkType linkType) {
            this.start = i;
            this.end = i2;
            this.text = str;
            this.type = linkType;
        }

        public int getEnd() {
            return this.end;
        }

        public String getLinkUrl() {
            return this.linkUrl;
        }

        public String getDisplayText() {
            return this.displayText;
        }

        public int getStart() {
            return this.start;
        }

        public LinkType getType() {
            return this.type;
        }

        /**
         * Leaves text null, so getText returns null for spans built this way.
         */
        public LinkSpan(int i, int i2, String str, String str2, LinkType linkType) {
            this.start = i;
            this.end = i2;
            this.linkUrl = str;
            this.displayText = str2;
            this.type = linkType;
        }

        public String getText() {
            return this.text;
        }
    }
}
