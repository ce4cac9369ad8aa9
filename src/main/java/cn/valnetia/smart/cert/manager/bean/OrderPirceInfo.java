/*
 * Holds one price option for an order: a display name, a price strategy code, a validity length
 * and unit, a float price and a selection flag. Values are stored as set. Nothing here formats the
 * price or checks that validity and unit agree.
 */
package cn.valnetia.smart.cert.manager.bean;

/**
 * @Description 订单价格信息
 */
public class OrderPirceInfo {

    private String name;
    private String priceStrategy; //价格策略code
    private int validity;
    private String validityUnit;
    /**
     * Stored as a float, so a value such as 0.1 is held only approximately.
     */
    private float price;
    /**
     * Starts false and changes only through setSelect.
     */
    private boolean isSelect;

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    public String getPriceStrategy() {
        return priceStrategy;
    }

    public int getValidity() {
        return validity;
    }

    public String getValidityUnit() {
        return validityUnit;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setPriceStrategy(String priceStrategy) {
        this.priceStrategy = priceStrategy;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }

    public void setValidityUnit(String validityUnit) {
        this.validityUnit = validityUnit;
    }
}
