package app.params;

import java.util.List;

public class PromoCodeInfo {
    /**
     * Holds the builder itself rather than a copy, so later builder changes show through.
     */
    public Builder config;

    private PromoCodeInfo(Builder builder) {
        this.config = builder;
    }

    public static class Builder {

        private String type = null;
        /**
         * Defaults are 0 to 9. Nothing checks that min does not exceed max.
         */
        private int minLength = 0;
        private int maxLength = 9;
        /**
         * Set by setCategory (a shelf tag); sent as filter_by.
         */
        private String amount = null;
        private String description = null;
        private List<String> tags = null;
        private String label = null;
        private List<String> genres = null;

        public Builder() {
        }

        public Builder setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setTags(List<String> tags) {
            this.tags = tags;
            return this;
        }

        public PromoCodeInfo build() {
            PromoCodeInfo info = new PromoCodeInfo(this);
            return info;
        }

        public Builder setMinLength(int minLength) {
            this.minLength = minLength;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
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
            this.amount = category;
            return this;
        }

        public List<String> getGenres() {
            return genres;
        }

        public String getAmount() {
            return amount;
        }

        public List<String> getTags() {
            return tags;
        }

        public int getMaxLength() {
            return maxLength;
        }

        public int getMinLength() {
            return minLength;
        }

        public String getDescription() {
            return description;
        }


        public String getLabel() {
            return label;
        }
    }
}
