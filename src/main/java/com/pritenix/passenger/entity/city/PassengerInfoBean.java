package com.pritenix.passenger.entity.city;

import com.pritenix.passenger.entity.JsonBean;

import java.io.Serializable;
import java.util.Objects;

/**
 * An intercity passenger. type is the index of the ID document in TYPES. checked is the local
 * selection in PassengerListActivity and takes no part in equality.
 */
public class PassengerInfoBean extends JsonBean implements Serializable {
    public static final String[] TYPES = {"身份证", "护照", "港澳居民来往内地通行证", "台湾居民来往大陆通行证"};

    private long id;
    private String name;
    private String phone;
    private int type;
    private String cardNo;
    private boolean checked;

    public PassengerInfoBean(String name, String phone, int type, String cardNo) {
        this.name = name;
        this.phone = phone;
        this.type = type;
        this.cardNo = cardNo;
    }

    /**
     * Takes phone before name, unlike the constructor above.
     */
    public PassengerInfoBean(long id, String phone, String name, int type, String cardNo) {
        this(name, phone, type, cardNo);
        this.id = id;
    }

    /**
     * Index of typeName in TYPES; 0 when it is none of them.
     */
    public static int getTypeIndex(String typeName) {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i].equals(typeName)) {
                return i;
            }
        }
        return 0;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getType() {
        return type;
    }

    public String getCardNo() {
        return cardNo;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PassengerInfoBean)) return false;
        PassengerInfoBean that = (PassengerInfoBean) o;
        return id == that.id && type == that.type && Objects.equals(name, that.name)
                && Objects.equals(phone, that.phone) && Objects.equals(cardNo, that.cardNo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, phone, type, cardNo);
    }
}
