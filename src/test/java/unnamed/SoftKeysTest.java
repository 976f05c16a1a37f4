package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A tap in the bottom strip of a page's centred art: its left, middle and right thirds. */
public class SoftKeysTest
{
	@Test
	public void thirdsOfACentredClip()
	{
		GameCanvas.screenWidth = 640;
		GameCanvas.screenHeight = 320;
		Layout.setClip(320, 320);
		// The 320-wide clip centred on 640 spans x 160 to 480, with its thirds starting near 160,
		// 267 and 373.
		assertEquals(SoftKeys.leftKey, SoftKeys.softKeyAt(170, 310));
		assertEquals(SoftKeys.fireKey, SoftKeys.softKeyAt(320, 310));
		assertEquals(SoftKeys.rightKey, SoftKeys.softKeyAt(470, 310));
		assertEquals(-1, SoftKeys.softKeyAt(470, 290));
	}
}
