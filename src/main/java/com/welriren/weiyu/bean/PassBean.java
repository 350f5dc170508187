/*
 * Holds the data of one purchase or order as a mutable, serializable bean: the chosen goods and
 * their spec, price, points and cash, coupon and freight details, the buyer's message, the
 * delivery address by name and by id, and payment-related values. Every field is private and
 * reached only through a plain getter and setter pair that stores or returns the value unchanged,
 * with no validation, defaults or cross-field checks. Most money and id values are kept as
 * strings, while quantity, source and the point and deduction types are ints that start at 0 when
 * unset. toString reports the goods, coupon, freight and message fields but not the address,
 * payment or type fields.
 */
package com.welriren.weiyu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The type Goods sale bean.
 */
public class PassBean implements Serializable {

    /**
     * Starts at 0 when never set, and nothing in this bean rejects a zero or negative quantity.
     */
    private int goodsNumber;//商品数量
    /**
     * An unset bean reads 0 here, which matches neither documented source code, so readers must
     * treat 0 as unknown.
     */
    private int goodsFromId;//商品来源 1:立即购买 2：购物车
    /**
     * Amounts in this bean are strings, so any arithmetic on them needs parsing by the caller,
     * which must handle null and non-numeric text.
     */
    private String couponMoney;//优惠券额度
    private String couponNumber;//优惠券数量
    private String couponId;//优惠券id
    private String goodsFreight;//商品运费
    private String message;//留言
    /**
     * 商品 图片
     */
    private List<String> goodsImg;
    /**
     * 颜色分类
     */
    private String goodsColor;
    /**
     * 商品Id
     */
    private String goodsId;
    /**
     * 商品的规格
     */
    private String goodsType;
    /**
     * 商品的名字
     */
    private String goodsName;
    /**
     * 题目的颜色分类
     */
    private String goodsColorName;
    /**
     * 颜色分类的内容
     */
    private String goodsColorValue;
    /**
     * 规格名称
     */
    private String goodsTypeName;
    /**
     * 规格的内容
     */
    private String goodsTypeValue;

    /**
     * 商品的价格
     */
    private String goodsPrice;
    /**
     * 商品标题
     */
    private String goodsTitle;
    /**
     * 商品积分
     */
    private String goodsIntegral;
    /**
     * 商品质保
     */
    private String goodsWarrant;
    /**
     * 商品人民币现金
     */
    private String goodsCash;
    /**
     *购买地点类型 1:国内  2：国外
     */
    private String goodsArea;
    /**
     *订单的id
     */
    private String goodsOrderId;
    /**
     *地址id
     */
    private String goodsAddressId;
    /**
     *物流发送的id
     */
    private String goodsAddressSendId;
    /**
     *商品所有psk
     */
    private String goodsCheckData;
    /**
     * 地址所属省名称
     */
    private String prov;
    /**
     * 地址所属市名称
     */
    private String city;
    /**
     * 地址所属区名称
     */
    private String dist;

    /**
     * 运费类型 1:不需要运费 -1:快递（需要运费）
     */
    private String freight;

    /**
     * 使用积分类型 -1:不使用积分  1:使用现金
     */
    private int pointType;

    /**
     * 扣减优惠券类型
     */
    private int deductionType;

    /**
     * These ids are kept apart from the prov, city and dist names, and setting one never updates
     * the other, so callers must keep each pair consistent.
     */
    private String provId;
    private String cityId;
    private String distId;

    /**
     * These values are stored and returned exactly as given and are left out of toString, so they
     * never show in logged output.
     */
    private String offpay_hash_batch;
    private String offpay_hash;
    /**
     * Unlike pointType and deductionType, the payment type is a string, so comparisons must use
     * string equality rather than ==.
     */
    private String payType;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getOffpay_hash() {
        return offpay_hash;
    }

    public void setOffpay_hash(String offpay_hash) {
        this.offpay_hash = offpay_hash;
    }

    public String getOffpay_hash_batch() {
        return offpay_hash_batch;
    }

    public void setOffpay_hash_batch(String offpay_hash_batch) {
        this.offpay_hash_batch = offpay_hash_batch;
    }

    public String getProvId() {
        return provId;
    }

    public void setProvId(String provId) {
        this.provId = provId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDistId() {
        return distId;
    }

    public void setDistId(String distId) {
        this.distId = distId;
    }

    /**
     * Returns the freight-type code as a string, which is separate from goodsFreight, the freight
     * charge itself.
     */
    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public int getPointType() {
        return pointType;
    }

    /**
     * Any int is accepted; the documented codes are -1 and 1, and a bean that was never set still
     * holds 0.
     */
    public void setPointType(int pointType) {
        this.pointType = pointType;
    }

    public int getDeductionType() {
        return deductionType;
    }

    /**
     * Accepts any int, since no set of deduction codes is checked here.
     */
    public void setDeductionType(int deductionType) {
        this.deductionType = deductionType;
    }

    public String getProv() {
        return prov;
    }

    public void setProv(String prov) {
        this.prov = prov;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDist() {
        return dist;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public String getCouponNumber() {
        return couponNumber;
    }

    public void setCouponNumber(String couponNumber) {
        this.couponNumber = couponNumber;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getGoodsFreight() {
        return goodsFreight;
    }

    public void setGoodsFreight(String goodsFreight) {
        this.goodsFreight = goodsFreight;
    }

    public int getGoodsFromId() {
        return goodsFromId;
    }

    /**
     * Any int is stored, although only 1 and 2 are documented source codes.
     */
    public void setGoodsFromId(int goodsFromId) {
        this.goodsFromId = goodsFromId;
    }

    public String getGoodsCheckData() {
        return goodsCheckData;
    }

    public void setGoodsCheckData(String goodsCheckData) {
        this.goodsCheckData = goodsCheckData;
    }

    public String getGoodsAddressSendId() {
        return goodsAddressSendId;
    }

    public void setGoodsAddressSendId(String goodsAddressSendId) {
        this.goodsAddressSendId = goodsAddressSendId;
    }

    public String getGoodsAddressId() {
        return goodsAddressId;
    }

    /**
     * The address id is stored independently of the prov, city and dist names and their ids, and
     * nothing here ties them together.
     */
    public void setGoodsAddressId(String goodsAddressId) {
        this.goodsAddressId = goodsAddressId;
    }

    public String getGoodsOrderId() {
        return goodsOrderId;
    }

    public void setGoodsOrderId(String goodsOrderId) {
        this.goodsOrderId = goodsOrderId;
    }

    public String getGoodsArea() {
        return goodsArea;
    }

    /**
     * The area code is a string (the field comment lists 1 and 2), unlike the int source code, so
     * compare it with equals.
     */
    public void setGoodsArea(String goodsArea) {
        this.goodsArea = goodsArea;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's changes alter this bean's
     * images; it is null if never set.
     */
    public List<String> getGoodsImg() {
        return goodsImg;
    }

    /**
     * Keeps the caller's list reference. Java serialization of the bean succeeds only if the
     * concrete list is itself serializable, because List does not extend Serializable.
     */
    public void setGoodsImg(List<String> goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getGoodsColor() {
        return goodsColor;
    }

    public void setGoodsColor(String goodsColor) {
        this.goodsColor = goodsColor;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsColorName() {
        return goodsColorName;
    }

    public void setGoodsColorName(String goodsColorName) {
        this.goodsColorName = goodsColorName;
    }

    public String getGoodsColorValue() {
        return goodsColorValue;
    }

    public void setGoodsColorValue(String goodsColorValue) {
        this.goodsColorValue = goodsColorValue;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }

    public String getGoodsTypeValue() {
        return goodsTypeValue;
    }

    public void setGoodsTypeValue(String goodsTypeValue) {
        this.goodsTypeValue = goodsTypeValue;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    /**
     * There is no range check, so a zero or negative count is stored as given.
     */
    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public String getGoodsIntegral() {
        return goodsIntegral;
    }

    public void setGoodsIntegral(String goodsIntegral) {
        this.goodsIntegral = goodsIntegral;
    }

    public String getGoodsWarrant() {
        return goodsWarrant;
    }

    public void setGoodsWarrant(String goodsWarrant) {
        this.goodsWarrant = goodsWarrant;
    }

    public String getGoodsCash() {
        return goodsCash;
    }

    public void setGoodsCash(String goodsCash) {
        this.goodsCash = goodsCash;
    }

    @Override
    public String toString() {
        // Unset strings print as null, and goodsImg appears through the list's own toString; the
        // prov, city and dist names, their ids, the freight type, the point and deduction types
        // and the payment fields are omitted.
        return "GoodsSaleBean{" +
                "goodsNumber=" + goodsNumber +
                ", goodsFromId=" + goodsFromId +
                ", goodsName='" + goodsName + '\'' +
                ", goodsTitle='" + goodsTitle + '\'' +
                ", goodsColor='" + goodsColor + '\'' +
                ", goodsType='" + goodsType + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", goodsColorName='" + goodsColorName + '\'' +
                ", goodsColorValue='" + goodsColorValue + '\'' +
                ", goodsTypeName='" + goodsTypeName + '\'' +
                ", goodsTypeValue='" + goodsTypeValue + '\'' +
                ", goodsArea='" + goodsArea + '\'' +
                ", goodsOrderId='" + goodsOrderId + '\'' +
                ", goodsAddressId='" + goodsAddressId + '\'' +
                ", goodsAddressSendId='" + goodsAddressSendId + '\'' +
                ", goodsCheckData='" + goodsCheckData + '\'' +
                ", goodsPrice='" + goodsPrice + '\'' +
                ", goodsIntegral='" + goodsIntegral + '\'' +
                ", goodsWarrant='" + goodsWarrant + '\'' +
                ", goodsCash='" + goodsCash + '\'' +
                ", couponMoney='" + couponMoney + '\'' +
                ", couponNumber='" + couponNumber + '\'' +
                ", couponId='" + couponId + '\'' +
                ", goodsFreight='" + goodsFreight + '\'' +
                ", message='" + message + '\'' +
                ", goodsImg=" + goodsImg +
                '}';
    }
}
