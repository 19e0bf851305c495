/*
 * Holds a JAXB-bound list of devices, each written as a Device element that may be nil. The list
 * is built on first read, so callers add to the returned list itself.
 */
package cn.com.renlatix.ns1mobileservices;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p class="title">设备列表</p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeviceList", propOrder = {"device"})
public class DeviceList {

    // JAXB fills this field directly because access is by field, so it stays null until
    // unmarshalling or the getter creates it.
    @XmlElement(name = "Device", nillable = true)
    protected List<Device> device;

    /**
     * Gets the live list of devices, created on first access.
     */
    public List<Device> getDevice() {
        if (device == null) {
            device = new ArrayList<Device>();
        }
        return this.device;
    }

}
