/*
 * Holds app and device identification values that are filled when an instance is constructed, from
 * CommonUtil lookups and fixed product and platform strings. Every field has a getter and a
 * setter.
 */
package c.sh.lk.data;

import c.sh.lk.utils.CommonUtil;

public class BaseBean {
    /**
     * The only field with no default, so it stays null until setSidx is called.
     */
    private String sidx;
    /**
     * Field initializers run on every construction, so each new instance calls these CommonUtil
     * lookups again and keeps whatever they return at that moment.
     */
    private String marketChannel=CommonUtil.getAPPChannel();
    private String product="lightningKing";
    private String mac= CommonUtil.getDeviceId();
    private String imei= CommonUtil.getImei();
    private String childrenChannel= CommonUtil.getChildrenChannel();
    private String idfa= CommonUtil.getUUid();
    private String platform="Android";

    public void setPlatform(String platform) {
       this.platform = platform;
    }

    public String getIdfa() {
        return idfa;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    /**
     * This getter and setter pair is named ChildChannel while the field is childrenChannel, so
     * JavaBeans-style property introspection sees the property as childChannel.
     */
    public String getChildChannel() {
        return childrenChannel;
    }
    public void setChildChannel(String childrenChannel) {
        this.childrenChannel = childrenChannel;
    }

    public String getMarketChannel() {
        return marketChannel;
    }

    public void setMarketChannel(String marketChannel) {
        this.marketChannel = marketChannel;
    }

    public void setProduct(String product) {
        this.product = product;
    }
    public String getSidx() {
        return sidx;
    }

    public void setSidx(String sidx) {
        this.sidx = sidx;
    }

    public String getMac() {
        return CommonUtil.getUUid();
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getImei() {
        return CommonUtil.getUUid();
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getPlatform() {
        return "Android";
    }
    public String getProduct() {
        return "lightningKing";
    }

}
