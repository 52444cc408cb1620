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

    public BigDecimal getPrice() {
        return price;
    }

    public List<Feature> getProductFeatures() {
        return productFeatures;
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

        public boolean isLimitAmount() {
            return limitAmount;
        }

        public String getAmountDesc() {
            return amountDesc;
        }

        public boolean isLimitExpireTime() {
            return limitExpireTime;
        }

        public int getExpireLength() {
            return expireLength;
        }

        public ExpireUnit getExpireUnit() {
            return expireUnit;
        }
    }
}
