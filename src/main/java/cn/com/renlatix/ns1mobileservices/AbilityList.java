package cn.com.renlatix.ns1mobileservices;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p class="title">能力列表</p>
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AbilityList", propOrder = {
    "ability"
})
public class AbilityList {

    // nillable lets a list entry be written as a nil element. That entry then comes back as a null
    // item in the list.
    @XmlElement(name = "Ability", nillable = true)
    protected List<Ability> ability;

    /**
     * Gets the value of the ability property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the ability property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAbility().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Ability }
     * 
     * 
     */
    public List<Ability> getAbility() {
        // The list is created lazily, so this getter never returns null. An empty list and an
        // absent element both end up as an empty list.
        if (ability == null) {
            ability = new ArrayList<Ability>();
        }
        // Callers change the contents through this returned reference, because there is no setter.
        return ability;
    }

}
