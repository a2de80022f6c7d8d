package JalveDor;

import javax.microedition.rms.RecordStore;

/**
 * Game state shared by the screens. Only the level reached is kept in the record store: it is
 * read back when a Param is made, and is 1 when none is stored.
 */
public class Param {

    Skelton midlet;
    boolean isResumable, ispaused;
    int level = 1;

    public Param(Skelton parent) {
        midlet = parent;
        try {
            RecordStore rs = RecordStore.openRecordStore("JalveDor", true);
            if (rs.getNumRecords() > 0) {
                level = rs.getRecord(1)[0];
            }
            rs.closeRecordStore();
        } catch (Exception e) {
            System.out.println("ex in load params " + e);
        }
    }

    public void saveParamsToDB() {
        byte[] data = {(byte) midlet.gameCanvas.level};
        try {
            RecordStore rs = RecordStore.openRecordStore("JalveDor", true);
            if (rs.getNumRecords() > 0) {
                rs.setRecord(1, data, 0, data.length);
            } else {
                rs.addRecord(data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (Exception e) {
            System.out.println("ex in save params " + e);
        }
    }
}
