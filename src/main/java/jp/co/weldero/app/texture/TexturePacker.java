/*
 * Parses a plist from assets into texture rectangles, scaled to 0..1, for each frame name, then
 * draws any of those frames as a tinted quad cut from the atlas texture m_id. The constructor
 * walks the plist's nested dicts with value and firstElement and reads integers out of the size
 * and frame strings. Each draw refills the two shared direct buffers before it sets GL state, so
 * draws on one object must not overlap.
 */
package jp.co.weldero.app.texture;

import android.content.Context;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * One texture atlas: the GL texture m_id and the frames that its plist in assets names.
 */
public class TexturePacker {
	/**
	 * Matches signed integers, so text such as {{2,4},{30,40}} yields 2, 4, 30, 40 in that order.
	 */
	private static final Pattern NUMBER = Pattern.compile("-?\\d+");

	public int m_id;
	/** Frame names in the order the plist lists them. */
	public ArrayList<String> file_nameList = new ArrayList<String>();
	/** Texture coordinates of each frame: left, top, right, bottom. */
	private HashMap<String, float[]> frames = new HashMap<String, float[]>();
	private FloatBuffer vertices = floatBuffer();
	private FloatBuffer texCoords = floatBuffer();

	public TexturePacker(int textureId, Context context, String plist) {
		m_id = textureId;
		try {
			InputStream in = context.getAssets().open(plist);
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			in.close();
			// The first element under the root is the top dict; whitespace text nodes between
			// elements are skipped.
			Element top = firstElement(root.getFirstChild());
			// metadata.size gives the atlas width and then its height; {512,256} gives size {512,
			// 256}.
			int[] size = numbers(value(value(top, "metadata"), "size"));
			// The frames dict alternates a key with its value dict, so each pass steps two
			// elements, from one key to the next.
			Element key = firstElement(value(top, "frames").getFirstChild());
			while (key != null) {
				Element frame = firstElement(key.getNextSibling());
				int[] r = numbers(value(frame, "frame"));
				String name = key.getTextContent();
				file_nameList.add(name);
				// A frame {{64,32},{128,64}} in a 512 by 256 atlas gives left 0.125, top 0.125,
				// right 0.375 and bottom 0.375.
				frames.put(name, new float[] { (float) r[0] / size[0], (float) r[1] / size[1],
						(float) (r[0] + r[2]) / size[0], (float) (r[1] + r[3]) / size[1] });
				key = firstElement(frame.getNextSibling());
			}
		} catch (Exception e) {
			// A parse failure is only logged; frames read before it stay, and drawTexturePK skips
			// any name it lacks.
			android.util.Log.v("TexturePacker", "plist " + plist + " " + e);
		}
	}

	/**
	 * Draws frame name as a w by h quad centred on (x, y), tinted r, g, b with alpha a; a null
	 * name, or one the plist lacks, draws nothing.
	 */
	public void drawTexturePK(GL10 gl, String name, float x, float y, float w, float h,
			float r, float g, float b, float a) {
		float[] t = name == null ? null : frames.get(name);
		if (t == null) {
			return;
		}
		// The quad is centred on (x, y): x 100 with w 40 gives left 80 and right 120.
		float left = x - w / 2, right = x + w / 2, bottom = y - h / 2, top = y + h / 2;
		vertices.clear();
		// The strip order bottom-left, bottom-right, top-left, top-right makes two triangles that
		// cover the quad.
		vertices.put(new float[] { left, bottom, right, bottom, left, top, right, top }).position(0);
		texCoords.clear();
		// Texture v runs against y, so the bottom vertices take the frame's bottom edge t[3] and
		// the top vertices take its top edge t[1].
		texCoords.put(new float[] { t[0], t[3], t[2], t[3], t[0], t[1], t[2], t[1] }).position(0);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, m_id);
		gl.glColor4f(r, g, b, a);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);
	}

	private static FloatBuffer floatBuffer() {
		// Room for four 2D vertices, 8 floats of 4 bytes each; GL vertex pointers need direct
		// buffers in native byte order.
		return ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}

	/** The element after &lt;key&gt;name&lt;/key&gt; in dict, or null. */
	private static Element value(Element dict, String name) {
		for (Element e = firstElement(dict.getFirstChild()); e != null; e = firstElement(e.getNextSibling())) {
			if (e.getTagName().equals("key") && e.getTextContent().equals(name)) {
				return firstElement(e.getNextSibling());
			}
		}
		return null;
	}

	private static Element firstElement(Node n) {
		while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
			n = n.getNextSibling();
		}
		return (Element) n;
	}

	private static int[] numbers(Element e) {
		Matcher m = NUMBER.matcher(e.getTextContent());
		ArrayList<Integer> list = new ArrayList<Integer>();
		while (m.find()) {
			list.add(Integer.parseInt(m.group()));
		}
		int[] result = new int[list.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = list.get(i);
		}
		return result;
	}
}
