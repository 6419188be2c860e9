/*
 * Pins ByteUtils behaviour. concat keeps argument order, adds nothing for an empty part, and
 * returns null rather than an empty array when given no parts. Numbers are written low byte first,
 * hex is upper case, and Base64 has neither padding nor line breaks.
 */
package app.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ByteUtilsTest {

    @Test
    public void concatJoinsPartsInOrderAndGivesNullForNoParts() {
        assertArrayEquals(new byte[]{1, 2, 3}, ByteUtils.concat(new byte[]{1, 2}, new byte[0], new byte[]{3}));
        assertNull(ByteUtils.concat());
    }

    @Test
    public void numbersAreLittleEndianAndHexIsUppercase() {
        // Little-endian: 0x12345678 becomes 78 56 34 12.
        assertArrayEquals(new byte[]{0x78, 0x56, 0x34, 0x12}, ByteUtils.fromInt(0x12345678));
        assertArrayEquals(new byte[]{0x34, 0x12}, ByteUtils.fromShort((short) 0x1234));
        assertEquals("FF0A", new ByteBlob(new byte[]{-1, 0x0a}).toHex());
    }

    @Test
    public void base64HasNoPaddingOrLineBreaks() {
        // One byte 0xFF encodes to /w with no == padding.
        assertEquals("/w", new ByteBlob(new byte[]{-1}).toBase64());
        // 114 bytes make 152 characters at 4 per 3 bytes. 152 exceeds a 76-character line, so this
        // exact length also shows that no line break was inserted.
        assertEquals(76 * 2, ByteUtils.encodeBase64(new byte[114]).length());
    }
}
