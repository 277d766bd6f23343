package javax.microedition.rms;

/**
 * Parameter type of RecordStore.enumerateRecords. Callers pass null, so every record is
 * enumerated and no method is declared.
 */
public interface RecordFilter {
}
