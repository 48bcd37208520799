/*
 * Keeps string settings in the "Config" record store, one record per key, so they last from run to
 * run. Set and Get each open the store, find the key's record with find's linear scan, and close
 * the store in a finally block. No store handle is kept between calls, so each call pays for one
 * open and one close.
 */
package game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Settings kept in a record store, so a value lasts from run to run. Each record is a UTF key
 * followed by a UTF value.
 */
public class Configuration {

    private static final String STORE = "Config";

    /**
     * The record is serialized before the store is opened, so an encoding failure never leaves the
     * store open. An existing key has its record overwritten in place, so each key keeps a single
     * record.
     */
    public static void Set(String key, String value) throws Exception {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream outputStream = new DataOutputStream(baos);
        outputStream.writeUTF(key);
        outputStream.writeUTF(value);
        byte[] b = baos.toByteArray();
        // The true flag creates the store on the first call.
        RecordStore recordStore = RecordStore.openRecordStore(STORE, true);
        try {
            int id = find(recordStore, key);
            if (id == -1) {
                recordStore.addRecord(b, 0, b.length);
            } else {
                recordStore.setRecord(id, b, 0, b.length);
            }
        } finally {
            recordStore.closeRecordStore();
        }
    }

    /**
     * Gives "" for a key never set.
     */
    public static String Get(String key) throws Exception {
        // This opens with create set to true, so a Get before any Set makes an empty store and
        // returns "" instead of failing.
        RecordStore recordStore = RecordStore.openRecordStore(STORE, true);
        try {
            int id = find(recordStore, key);
            if (id == -1) {
                return "";
            }
            DataInputStream inputStream = new DataInputStream(new ByteArrayInputStream(recordStore.getRecord(id)));
            // This skips the stored key; find has already matched it.
            inputStream.readUTF();
            return inputStream.readUTF();
        } finally {
            recordStore.closeRecordStore();
        }
    }

    /**
     * Walks every record with no filter, no comparator and no live updates, reading only the key,
     * and returns the first match. The search costs one record read per stored setting. It returns
     * -1 because record store ids start at 1, so -1 is never a real id.
     */
    private static int find(RecordStore recordStore, String key) throws Exception {
        RecordEnumeration re = recordStore.enumerateRecords(null, null, false);
        while (re.hasNextElement()) {
            int id = re.nextRecordId();
            DataInputStream inputStream = new DataInputStream(new ByteArrayInputStream(recordStore.getRecord(id)));
            if (key.equals(inputStream.readUTF())) {
                return id;
            }
        }
        return -1;
    }
}
