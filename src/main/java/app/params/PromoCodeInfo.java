/*
 * Collects list-query settings through a fluent Builder whose setters return the builder for
 * chaining. build wraps the builder itself rather than copying its fields, so PromoCodeInfo
 * exposes it as config. Any setter called after build still shows through config.
 */
package app.params;

import java.util.List;

public class PromoCodeInfo {
    public Builder config;

    private PromoCodeInfo(Builder builder) {
        this.config = builder;
    }

    public static class Builder {

        /**
         * Non-int settings start as null, so readers of the getters must treat null as not set.
         */
        private String type = null;
        /**
         * Defaults are page 0 and a limit of 9 items.
         */
        private int page = 0;
        private int limit = 9;
        /**
         * Set by setCategory (a shelf tag); sent as filter_by.
         */
        private String filterBy = null;
        private String searchKey = null;
        private List<String> tags = null;
        private String label = null;
        private List<String> genres = null;

        public Builder() {
        }

        public Builder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list show through getTags.
         */
        public Builder setTags(List<String> tags) {
            this.tags = tags;
            return this;
        }

        public PromoCodeInfo build() {
            return new PromoCodeInfo(this);
        }

        public Builder setPage(int page) {
            this.page = page;
            return this;
        }

        public Builder setSearchKey(String searchKey) {
            this.searchKey = searchKey;
            return this;
        }

        public String getType() {
            return type;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setCategory(String category) {
            this.filterBy = category;
            return this;
        }

        public List<String> getGenres() {
            return genres;
        }

        public String getFilterBy() {
            return filterBy;
        }

        public List<String> getTags() {
            return tags;
        }

        public int getLimit() {
            return limit;
        }

        public int getPage() {
            return page;
        }

        public String getSearchKey() {
            return searchKey;
        }


        public String getLabel() {
            return label;
        }
    }
}
