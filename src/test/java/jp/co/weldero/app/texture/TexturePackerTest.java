/*
 * Loads an atlas from greenpeas_all.plist and checks, using the texture coordinates DeviceGL
 * records, that drawing a named frame emits one quad while a null or unknown name emits none.
 */
package jp.co.weldero.app.texture;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import host.DeviceGL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TexturePackerTest {

	@Test
	public void drawsNamedFrameWithItsCoordinatesAndNothingElse() {
		DeviceGL device = new DeviceGL();
		TexturePacker tp = new TexturePacker(7, RuntimeEnvironment.getApplication(), "greenpeas_all.plist");
		assertEquals("0.png", tp.file_nameList.get(0));

		// "1.png" is {{128,0},{128,64}} in a 1024x1024 atlas.
		tp.drawTexturePK(device.gl, "1.png", 0.5f, -1f, 0.2f, 0.4f, 1, 1, 1, 1);
		assertEquals(1, device.texCoords.size());
		// Each value is a pixel edge divided by 1024: 128/1024 = 0.125, 256/1024 = 0.25, 64/1024 =
		// 0.0625; the pair at v 0.0625 comes first.
		assertArrayEquals(new float[] { 0.125f, 0.0625f, 0.25f, 0.0625f, 0.125f, 0f, 0.25f, 0f },
				device.texCoords.get(0), 1e-6f);

		tp.drawTexturePK(device.gl, null, 0, 0, 1, 1, 1, 1, 1, 1);
		tp.drawTexturePK(device.gl, "missing.png", 0, 0, 1, 1, 1, 1, 1, 1);
		assertEquals(1, device.texCoords.size());
	}
}
