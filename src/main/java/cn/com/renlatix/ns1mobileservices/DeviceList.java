package cn.com.renlatix.ns1mobileservices;

import cn.changesoft.xml.bind.annotation.XmlAccessType;
import cn.changesoft.xml.bind.annotation.XmlAccessorType;
import cn.changesoft.xml.bind.annotation.XmlElement;
import cn.changesoft.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p class="title">设备列表</p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeviceList", propOrder = {"device"})
public class DeviceList {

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
