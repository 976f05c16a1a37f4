/*
 * Reads and writes a sequence of little-endian ints kept in record 1 of one named record store,
 * through an in-memory byte buffer. open(true) loads record 1 for readInt, and open(false) creates
 * an empty 3072-byte buffer for writeInt; save then stores the bytes written so far. A non-null
 * buffer marks the helper as open. Calls go in this order: open, then reads or writes, optionally
 * save, then close.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

public final class RecordStoreHelper
{
    private RecordStore recordStore;
    private byte[] buffer;
    private String storeName;
    private int loc;
    private int ilen;

    public RecordStoreHelper()
    {
        recordStore = null;
        buffer = null;
        loc = 0;
        storeName = "dbpokemon";
        loc = 0;
    }

    // Ints are stored little-endian, four bytes each
    public final void writeInt(int v)
    {
        // Example: 0x01020304 is written as the bytes 04, 03, 02, 01. There is no bounds check, so
        // the write buffer holds at most 768 ints.
        buffer[loc + 0] = (byte)(v & 255);
        buffer[loc + 1] = (byte)(v >> 8 & 255);
        buffer[loc + 2] = (byte)(v >> 16 & 255);
        buffer[loc + 3] = (byte)(v >> 24 & 255);
        loc += 4;
    }

    public final int readInt()
    {
        // Returns -1 once fewer than four bytes remain, which cannot be told apart from a stored
        // -1.
        if (loc + 4 > ilen)
        {
            return -1;
        }
        int v = buffer[loc + 0] & 255;
        v |= (buffer[loc + 1] & 255) << 8;
        v |= (buffer[loc + 2] & 255) << 16;
        v |= (buffer[loc + 3] & 255) << 24;
        loc += 4;
        return v;
    }

    public final boolean open(boolean openForRead)
    {
        if (buffer != null)
        {
            logError("Already open!");
            return false;
        }
        try
        {
            recordStore = RecordStore.openRecordStore(storeName, true);
        }
        catch (Exception e)
        {
            logError(e.toString());
            return false;
        }
        loc = 0;
        ilen = 0;
        if (openForRead)
        {
            try
            {
                // A store with no records counts as a failed read.
                if (recordStore.getNumRecords() == 0)
                {
                    logError("NumRecords = 0");
                    return false;
                }
                if (recordStore.getRecordSize(1) > 0)
                {
                    buffer = new byte[recordStore.getRecordSize(1)];
                }
                recordStore.getRecord(1, buffer, 0);
                // ilen limits readInt to the record's length.
                ilen = recordStore.getRecordSize(1);
                logError("openRecStore >>ilen " + ilen);
            }
            catch (Exception e)
            {
                logError(e.toString());
                return false;
            }
            return true;
        }
        // Write mode starts from an empty buffer; the existing record is not loaded.
        buffer = new byte[3072];
        return true;
    }

    public final void save()
    {
        // Only the loc bytes written so far are stored. The first save adds the record, which
        // becomes id 1 in a new store, and later saves overwrite record 1.
        ilen = loc;
        try
        {
            if (recordStore.getNumRecords() == 0)
            {
                recordStore.addRecord(buffer, 0, ilen);
            }
            else
            {
                recordStore.setRecord(1, buffer, 0, ilen);
            }
        }
        catch (Exception e)
        {
            logError(e.toString());
        }
    }

    public final void close()
    {
        if (buffer != null)
        {
            buffer = null;
            System.gc();
        }
        try
        {
            recordStore.closeRecordStore();
        }
        catch (Exception e)
        {
            logError(e.toString());
        }
    }

    private static void logError(String m)
    {
        System.err.println("Msg: " + m);
    }
}
