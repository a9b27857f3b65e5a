package app.clipart;

import com.vellerex.textonphotos.app.MainActivity;

// A callback that ignores the result it receives
public class NoOpCallback implements c.c.b.a.a.a0.c_2 {
    // Constructor
    public NoOpCallback(MainActivity mainActivity) {
    }

    @Override
    public void a(c.c.b.a.a.a0.b_2 result) {
    }
}
