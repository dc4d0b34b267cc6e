package host;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's GL renderer (no renderer is rebuilt here): a GL10 that accepts every
 * call and draws nothing. glGenTextures hands out new texture names, kept in textures until
 * glDeleteTextures; the texture coordinates of each quad drawn since the last glClear are kept,
 * so a reader can tell which frames a scene drew.
 */
public final class DeviceGL implements InvocationHandler {
	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, this);
	public final List<float[]> texCoords = new CopyOnWriteArrayList<float[]>();
	public final Set<Integer> textures = new CopyOnWriteArraySet<Integer>();
	private int nextTexture = 1;

	@Override
	public synchronized Object invoke(Object proxy, Method method, Object[] args) {
		switch (method.getName()) {
		case "glGenTextures":
			for (int i = 0; i < (Integer) args[0]; i++) {
				textures.add(nextTexture);
				((int[]) args[1])[(Integer) args[2] + i] = nextTexture++;
			}
			break;
		case "glDeleteTextures":
			for (int i = 0; i < (Integer) args[0]; i++) {
				textures.remove(((int[]) args[1])[(Integer) args[2] + i]);
			}
			break;
		case "glClear":
			texCoords.clear();
			break;
		case "glTexCoordPointer":
			FloatBuffer buffer = ((FloatBuffer) args[3]).duplicate();
			float[] coords = new float[buffer.remaining()];
			buffer.get(coords);
			texCoords.add(coords);
			break;
		}
		Class<?> type = method.getReturnType();
		// Other calls return 0, false or null, so glGetError never reports an error as a real
		// driver can.
		return type == int.class ? (Object) 0 : type == boolean.class ? (Object) false : null;
	}
}
