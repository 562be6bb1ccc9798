/*
 * Decodes the 256-byte personal-information payload into fields that only invoke sets. invoke pads
 * or cuts the source, reads the text slots as trimmed strings and the numbers little-endian, and
 * the getters return what it stored.
 */
package com.fentatec.stardata.data;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * The patch wearer's personal information (command 0x35 answer, 0x36 setting). Payload slots as
 * CommandUtil.setUserInfo writes them: name 0-63, gender 64, age 65-66, weight 67-70, height 71-74,
 * birthday 75-82, ID number 83-255, little-endian.
 */
public class PersonInformation {
    private String name;
    private int gender;
    private int age;
    private int weight;
    private int height;
    private long birthday;
    private String idNum;

    public static PersonInformation invoke(byte[] source) {
        // A shorter source is padded with zero bytes and a longer one is cut at 256, so every
        // fixed offset below stays in range.
        byte[] payload = Arrays.copyOf(source, 256);
        ByteBuffer buffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
        PersonInformation info = new PersonInformation();
        // trim drops the zero padding as well as spaces, because it removes every char up to
        // U+0020.
        info.name = new String(payload, 0, 64).trim();
        info.gender = payload[64];
        // Two bytes, low byte first: 0x1E 0x00 gives 30.
        info.age = buffer.getShort(65);
        info.weight = buffer.getInt(67);
        info.height = buffer.getInt(71);
        info.birthday = buffer.getLong(75);
        // The ID number takes every byte from offset 83 to the end, 173 bytes.
        info.idNum = new String(payload, 83, 256 - 83).trim();
        return info;
    }

    public String getName() {
        return name;
    }

    public int getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public int getWeight() {
        return weight;
    }

    public int getHeight() {
        return height;
    }

    public long getBirthday() {
        return birthday;
    }

    public String getIdNum() {
        return idNum;
    }
}
