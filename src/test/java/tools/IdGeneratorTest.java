package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IdGeneratorTest {

    @Test
    public void localIdIsTenHexCharsFixedPerWritingIdAndDistinct() {
        String writingId = IdGenerator.generateWritingId();
        String other = IdGenerator.generateWritingId();
        assertTrue(writingId.matches("[0-9a-f]{32}"));
        assertNotEquals(writingId, other);

        // A writingId sent back by the server must lead to the same local file name.
        String localId = IdGenerator.toLocalId(writingId);
        assertEquals(localId, IdGenerator.toLocalId(new String(writingId)));
        assertTrue(localId.matches("[0-9a-f]{10}"));
        assertNotEquals(localId, IdGenerator.toLocalId(other));
        // Server ids need not have the local format.
        assertTrue(IdGenerator.toLocalId("mlk37uje").matches("[0-9a-f]{10}"));
    }
}
