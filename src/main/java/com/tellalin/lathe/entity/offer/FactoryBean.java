package com.tellalin.lathe.entity.offer;

import java.io.Serializable;
import java.util.Objects;

/**
 * One factory of /factory/getList. show is client-side: the delete button is shown when it is true.
 * Serializable: it is passed as the "factoryBean" and "factoryBeans" extras; ReleaseOfferActivity sends the ids.
 */
public class FactoryBean implements Serializable {

    private String id;
    private String corporateName;
    private String name;
    private String phone;
    private String district;
    private boolean show;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCorporateName() {
        return corporateName;
    }

    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    /**
     * Equal when the shown fields are equal (show is left out): FactoryManagerActivity finds a picked factory,
     * which comes back as a copy, with indexOf.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FactoryBean)) {
            return false;
        }
        FactoryBean that = (FactoryBean) o;
        return Objects.equals(corporateName, that.corporateName) && Objects.equals(name, that.name)
                && Objects.equals(phone, that.phone) && Objects.equals(district, that.district);
    }

    @Override
    public int hashCode() {
        return Objects.hash(corporateName, name, phone, district);
    }
}
