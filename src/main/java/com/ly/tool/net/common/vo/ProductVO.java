package com.ly.tool.net.common.vo;

import java.math.BigDecimal;
import java.util.List;

/** A product of the pay screen: its price and the features it grants. */
public class ProductVO {
    private long id;
    private String name;
    private BigDecimal price;
    private List<Feature> productFeatures;
    /** Selection on the pay screen only. */
    private transient boolean checked;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public List<Feature> getProductFeatures() {
        return productFeatures;
    }

    public void setProductFeatures(List<Feature> productFeatures) {
        this.productFeatures = productFeatures;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public enum ExpireUnit {
        DAY("天"), MONTH("个月"), YEAR("年");

        private final String desc;

        ExpireUnit(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }
    }

    /** One feature of a product, limited by a number of uses and/or a duration, or permanent. */
    public static class Feature {
        private String feature;
        private boolean limitAmount;
        private String amountDesc;
        private boolean limitExpireTime;
        private int expireLength;
        private ExpireUnit expireUnit;

        public String getFeature() {
            return feature;
        }

        public void setFeature(String feature) {
            this.feature = feature;
        }

        public boolean isLimitAmount() {
            return limitAmount;
        }

        public void setLimitAmount(boolean limitAmount) {
            this.limitAmount = limitAmount;
        }

        public String getAmountDesc() {
            return amountDesc;
        }

        public void setAmountDesc(String amountDesc) {
            this.amountDesc = amountDesc;
        }

        public boolean isLimitExpireTime() {
            return limitExpireTime;
        }

        public void setLimitExpireTime(boolean limitExpireTime) {
            this.limitExpireTime = limitExpireTime;
        }

        public int getExpireLength() {
            return expireLength;
        }

        public void setExpireLength(int expireLength) {
            this.expireLength = expireLength;
        }

        public ExpireUnit getExpireUnit() {
            return expireUnit;
        }

        public void setExpireUnit(ExpireUnit expireUnit) {
            this.expireUnit = expireUnit;
        }
    }
}
