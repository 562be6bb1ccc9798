package com.fentatec.stardata.data;

import java.util.Arrays;

/**
 * The patch wearer's contact details (command 0x37 answer, 0x38 setting). Payload slots as
 * CommandUtil.setUserContactInfo writes them: phone 0-19, address 20-255.
 */
public class ContactInfo {
    private String phone;
    private String address;

    public static ContactInfo invoke(byte[] source) {
        byte[] payload = Arrays.copyOf(source, 256);
        ContactInfo info = new ContactInfo();
        info.phone = new String(payload, 0, 20).trim();
        info.address = new String(payload, 20, 256 - 20).trim();
        return info;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }
}
