/*
 * Decodes the PWV result the watch sends, by hand with protobuf's CodedInputStream. The class has
 * no builder or encoder, so instances come only from parseFrom and are read through getters.
 * parseFrom walks the tags of the input and stores each known field into a fresh instance, leaving
 * absent fields at zero or the empty string. A null or empty array yields an all-default result
 * rather than an error.
 */
package app.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * A PWV measurement as the watch reports it with its raw data file, watch path "20" (protobuf wire format).
 * Fields: 1 version (int32), 2 deviceModel (string), 3 pwvId (string), 4 userId (string), 5 duration (int32), 6 timeEnd (int64), 7 timeBeginSec (int64), 8 timeEndSec (int64), 9 source (int32), 10 ecgHeartRate (int32), 11 ecgArrhythmiaAlarmRes (int32), 12 pwv (float), 13 avgHeartRate (int32), 14 patMean (float), 15 pwvLevel (int32), 16 signalQuality (int32), 17 vascularAge (int32), 18 peerComparisonLevel (int32), 19 algoVersion (string), 20 hand (int32), 21 gender (int32), 22 age (int32), 23 height (int32), 24 weight (int32), 25 birthday (string), 26 symptoms (string), 27 rawDataFileName (string).
 */
public final class PwvResult2 {
    private int version;
    /**
     * String fields start empty, so the getters never return null even when the watch leaves a
     * field out.
     */
    private String deviceModel = "";
    private String pwvId = "";
    private String userId = "";
    private int duration;
    private long timeEnd;
    private long timeBeginSec;
    private long timeEndSec;
    private int source;
    private int ecgHeartRate;
    private int ecgArrhythmiaAlarmRes;
    /**
     * pwv and patMean are the only non-integer fields, and both are read as fixed 32-bit floats.
     */
    private float pwv;
    private int avgHeartRate;
    private float patMean;
    private int pwvLevel;
    private int signalQuality;
    private int vascularAge;
    private int peerComparisonLevel;
    private String algoVersion = "";
    private int hand;
    private int gender;
    private int age;
    private int height;
    private int weight;
    private String birthday = "";
    private String symptoms = "";
    private String rawDataFileName = "";

    public int getVersion() {
        return version;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getPwvId() {
        return pwvId;
    }

    public String getUserId() {
        return userId;
    }

    public int getDuration() {
        return duration;
    }

    public long getTimeEnd() {
        return timeEnd;
    }

    public long getTimeBeginSec() {
        return timeBeginSec;
    }

    public long getTimeEndSec() {
        return timeEndSec;
    }

    public int getSource() {
        return source;
    }

    public int getEcgHeartRate() {
        return ecgHeartRate;
    }

    public int getEcgArrhythmiaAlarmRes() {
        return ecgArrhythmiaAlarmRes;
    }

    public float getPwv() {
        return pwv;
    }

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    public float getPatMean() {
        return patMean;
    }

    public int getPwvLevel() {
        return pwvLevel;
    }

    public int getSignalQuality() {
        return signalQuality;
    }

    public int getVascularAge() {
        return vascularAge;
    }

    public int getPeerComparisonLevel() {
        return peerComparisonLevel;
    }

    public String getAlgoVersion() {
        return algoVersion;
    }

    public int getHand() {
        return hand;
    }

    public int getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSymptoms() {
        return symptoms;
    }

    public String getRawDataFileName() {
        return rawDataFileName;
    }

    public static PwvResult2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
        PwvResult2 message = new PwvResult2();
        try {
            // Null is replaced by an empty array, whose first readTag returns 0, so the loop never
            // runs.
            CodedInputStream in = CodedInputStream.newInstance(data == null ? new byte[0] : data);
            int tag;
            while ((tag = in.readTag()) != 0) {
                // The case is chosen on the field number alone. For example, tag 101 is field 12
                // with wire type 5 (fixed32), and 101 >>> 3 gives 12, so it is read as pwv.
                switch (tag >>> 3) {
                    // A repeated field number overwrites the earlier value, so the last occurrence
                    // in the input wins.
                    case 1: message.version = in.readInt32(); break;
                    // readString replaces malformed UTF-8 with the replacement character instead
                    // of failing. This differs from readStringRequireUtf8, which the other
                    // messages use.
                    case 2: message.deviceModel = in.readString(); break;
                    case 3: message.pwvId = in.readString(); break;
                    case 4: message.userId = in.readString(); break;
                    case 5: message.duration = in.readInt32(); break;
                    // timeEnd and the two ...Sec fields are separate int64 values, and the parser
                    // stores each as received without relating them.
                    case 6: message.timeEnd = in.readInt64(); break;
                    case 7: message.timeBeginSec = in.readInt64(); break;
                    case 8: message.timeEndSec = in.readInt64(); break;
                    case 9: message.source = in.readInt32(); break;
                    case 10: message.ecgHeartRate = in.readInt32(); break;
                    case 11: message.ecgArrhythmiaAlarmRes = in.readInt32(); break;
                    case 12: message.pwv = in.readFloat(); break;
                    case 13: message.avgHeartRate = in.readInt32(); break;
                    case 14: message.patMean = in.readFloat(); break;
                    case 15: message.pwvLevel = in.readInt32(); break;
                    case 16: message.signalQuality = in.readInt32(); break;
                    case 17: message.vascularAge = in.readInt32(); break;
                    case 18: message.peerComparisonLevel = in.readInt32(); break;
                    case 19: message.algoVersion = in.readString(); break;
                    case 20: message.hand = in.readInt32(); break;
                    case 21: message.gender = in.readInt32(); break;
                    case 22: message.age = in.readInt32(); break;
                    case 23: message.height = in.readInt32(); break;
                    case 24: message.weight = in.readInt32(); break;
                    case 25: message.birthday = in.readString(); break;
                    case 26: message.symptoms = in.readString(); break;
                    case 27: message.rawDataFileName = in.readString(); break;
                    default:
                        // skipField returns false on an end-group tag. The partly filled message
                        // is then returned at once without reading further.
                        if (!in.skipField(tag)) {
                            return message;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // This is rethrown unchanged before the broader IOException clause can wrap it a
            // second time. Other I/O failures become an InvalidProtocolBufferException that
            // carries only the message text.
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage());
        }
        return message;
    }
}
