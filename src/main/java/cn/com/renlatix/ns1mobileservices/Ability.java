/*
 * Holds one channel capability as an XML element pair, StreamType then FrameSize in that order;
 * AbilityList collects these and Device carries that list as AbilityAll.
 */
package cn.com.renlatix.ns1mobileservices;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p class="title">通道能力</p>
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Ability", propOrder = {
    "streamType",
    "frameSize"
})
public class Ability {

    // With field access, JAXB fills this field directly during unmarshalling and bypasses the
    // setter; a missing StreamType element leaves it at 0.
    @XmlElement(name = "StreamType")
    protected int streamType;
    @XmlElement(name = "FrameSize")
    protected int frameSize;

    /**
     * 获取streamType属性的值。
     * 
     */
    public int getStreamType() {
        return streamType;
    }

    /**
     * 设置streamType属性的值。
     * 
     */
    public void setStreamType(int value) {
        this.streamType = value;
    }

    /**
     * 获取frameSize属性的值。
     * 
     */
    public int getFrameSize() {
        return frameSize;
    }

    /**
     * 设置frameSize属性的值。
     * 
     */
    public void setFrameSize(int value) {
        this.frameSize = value;
    }

}
