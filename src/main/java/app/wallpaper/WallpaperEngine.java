/*
 * Animates a live wallpaper: a background bitmap stretched over the surface, with flower and petal
 * bitmaps spawned at random and falling while they spin. drawFrame locks the canvas, draws through
 * drawPetals, posts the frame, then reposts frameCallback on the handler while visible, with a
 * delay chosen from fallSpeed. Surface and visibility callbacks switch visible and drawing and
 * remove pending callbacks. Becoming visible also reloads the background, fallAnimation and
 * fallSpeed from preferences.
 */
package app.wallpaper;

import app.common.ImageIds;
import app.handlers.DrawOrProceedRunnable;
import app.petals.FallingPetal;
import app.prefs.PrefsUtil;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.ixrera.beautiful.flowergardenlivewallpaperhd.R;
import com.ixrera.beautiful.flowergardenlivewallpaperhd.engine.MyCustomWallpaper;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public final class WallpaperEngine 
extends android.service.wallpaper.WallpaperService.Engine 
implements SharedPreferences.OnSharedPreferenceChangeListener
{

      public final Handler handler;
      public final Paint paint;
      public final DrawOrProceedRunnable frameCallback;
      /**
       * Counts frames since the last spawn. Each frame it is compared with a fresh random bound
       * from 15 to 29, so a spawn takes at least 16 frames and always comes by frame 30.
       */
      public int dropCounter;
      public final SurfaceHolder surfaceHolder;
      public boolean drawing;
      public final Random random;
      /**
       * Nine bitmaps that alternate flower and petal, so the petal is at indices 1, 3, 5 and 7 and
       * a random pick gives a petal four times in nine.
       */
      public final Bitmap images[];
      public int bitmapIndex;
      public final ArrayList<FallingPetal> petals;
      public Bitmap background;
      public int width;
      public int height;
      public boolean visible;
      public boolean fallAnimation;
      /**
       * A value of 0 gives 16 ms between frames, 2 gives 333 ms, and every other value, including
       * the default 1, gives 100 ms.
       */
      public int fallSpeed;
      public final MyCustomWallpaper wallpaper;

    public WallpaperEngine(MyCustomWallpaper wallpaper)
    {
        // Engine is an inner class of WallpaperService, so its superclass constructor must be
        // bound to the enclosing service instance.
        wallpaper.super();
        handler = new Handler();
        paint = new Paint();
        frameCallback = new DrawOrProceedRunnable(2, this);
        dropCounter = 0;
        surfaceHolder = getSurfaceHolder();
        drawing = true;
        random = new Random();
        
        this.wallpaper = wallpaper;
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2.0F);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        images = (new Bitmap[]
       {
          BitmapFactory.decodeResource(wallpaper.getResources(), R.drawable.blue_flower)
         ,BitmapFactory.decodeResource(wallpaper.getResources(), R.drawable.petal),
          BitmapFactory.decodeResource(wallpaper.getResources(), R.drawable.eterna_flower)
          ,BitmapFactory.decodeResource(wallpaper.getResources(), R.drawable.petal),
          BitmapFactory.decodeResource(wallpaper.getResources(), R.drawable.jonquil_flower)
          ,BitmapFactory.decodeResource(wallpaper.getResources(), R.drawable.petal),
          BitmapFactory.decodeResource(wallpaper.getResources(), R.drawable.lily_flower)
          ,BitmapFactory.decodeResource(wallpaper.getResources(), R.drawable.petal),
          BitmapFactory.decodeResource(wallpaper.getResources(), R.drawable.lotus_flower)
       });
        
        petals = new ArrayList<>();
        Matrix matrix = new Matrix();
        // Seeds one petal at x 100 with the petal bitmap before any random spawn.
        petals.add(new FallingPetal(100, images[1], 1, matrix, 5));
        // This saved index into ImageIds.imageResIds must be in range, or the lookup below throws.
        int imagePos = PrefsUtil.getInt(wallpaper.getApplicationContext(), "key_img_pos", 0);
        fallAnimation = PrefsUtil.getBoolean(wallpaper.getApplicationContext(), "key_fall_anim", Boolean.valueOf(true));
        fallSpeed = PrefsUtil.getInt(wallpaper.getApplicationContext(), "key_fall_speed", 1);
        background = BitmapFactory.decodeResource(wallpaper.getResources(), ImageIds.imageResIds[imagePos].intValue());
    }

    public final void drawFrame()
    {
        Canvas canvas;
        if(!drawing)
        {
            return;
        }
        canvas = null;
        try
        {
            // lockCanvas returns null when the surface is not ready; then nothing is drawn, and
            // the check in finally skips the unlock.
            canvas = surfaceHolder.lockCanvas();
            if(canvas != null)
            {
                drawPetals(canvas);
            }
        }
        finally
        {
           if(canvas != null)
            surfaceHolder.unlockCanvasAndPost(canvas);
        }
        
        // drawFrame is also called from offset, surface and visibility changes. Removing the
        // pending callback first keeps a single frame loop; without it, each call would start
        // another loop and speed up the animation.
        handler.removeCallbacks(frameCallback);
        if(visible)
        {
            // frame delay in milliseconds for the chosen fall speed
            int delayMs;
            if(fallSpeed == 0)
            {
                delayMs = 16;
            }
            else
            {
                if(fallSpeed == 2)
                {
                    delayMs = 333;
                }
                else
                {
                    delayMs = 100;
                }
            }
            // The callback is reposted only while visible, so hiding the wallpaper or destroying
            // its surface ends the loop until it is shown again.
            handler.postDelayed(frameCallback, delayMs);
        }
        return;
    }

    public final void drawPetals(Canvas canvas)
    {
        canvas.save();
        canvas.drawColor(Color.BLACK);
        width = canvas.getWidth();
        height = canvas.getHeight();
        if(fallAnimation)
        {
            if(dropCounter > 15 + random.nextInt(15))
            {
                // bitmapIndex is set inline, and decodeResource returns null for a bitmap it
                // cannot decode. Such a pick skips the spawn but still resets the counter.
                if(images[bitmapIndex = random.nextInt(images.length)] != null)
                {
                    Matrix matrix = new Matrix();
                    // speedY is 1 to 3. angleSpeed is 5 to 9, negated half the time.
                    int speedY = 1 + random.nextInt(3);
                    int angleSpeed = 5 + random.nextInt(5);
                    if(random.nextBoolean())
                    {
                        angleSpeed *= -1;
                    }
                    // x is a random value below 1000 taken modulo the width: with width 720 and d
                    // 850.3 this gives 130. When width is 0 the remainder is NaN, which casts to
                    // 0.
                    double d = 1000D * Math.random();
                    double d1 = width;
                
                    petals.add(new FallingPetal((int)(d % d1), images[bitmapIndex], speedY, matrix, angleSpeed));
                }
                dropCounter = 0;
            }
            dropCounter++;
        }
        // A null source rect draws the whole background, stretched to fill the canvas.
        canvas.drawBitmap(background, null, new Rect(0, 0, width, height), paint);
        if(fallAnimation)
        {
            int i = 0;
            // An index loop is used because petals are removed during the pass; the decrement
            // before i++ keeps i on the element that shifted into the freed slot.
            while(i < petals.size()) 
            {
                FallingPetal petal = petals.get(i);
                petal.matrix.reset();
                // The integer division happens before widening to float, so a 25-pixel-wide bitmap
                // gives a half-width of 12, not 12.5.
                float halfWidth = petal.bitmap.getWidth() / 2;
                float halfHeight = petal.bitmap.getHeight() / 2;
                // Pre-concatenation applies the translate to (x, y) first, then turns the bitmap
                // about its centre by angle plus angleSpeed in total. With angle 10 and angleSpeed
                // 5 the petal draws at 15 degrees, and angle then becomes 15.
                petal.matrix.preRotate(petal.angle, petal.x + halfWidth, petal.y + halfHeight);
                petal.matrix.preRotate(petal.angleSpeed, petal.x + halfWidth, petal.y + halfHeight);
                petal.matrix.preTranslate(petal.x, petal.y);
                canvas.drawBitmap(petal.bitmap, petal.matrix, paint);
                 petal.y += petal.speedY;
                 petal.angle += petal.angleSpeed;
                // y is the bitmap's top edge, so a petal is removed only once it is fully below
                // the canvas.
                if(petal.y > height)
                {
                    petals.remove(i);
                    i--;
                }
                i++;
            }
        }
        
        return;
    }

    public final void onCreate(SurfaceHolder surfaceholder)
    {
        super.onCreate(surfaceholder);
        setTouchEventsEnabled(true);
    }

    public final void onDestroy()
    {
        super.onDestroy();
        // Removes any pending frame so the loop does not outlive the engine.
        handler.removeCallbacks(frameCallback);
    }

    public final void onOffsetsChanged(float f, float f1, float f2, float f3, int i, int j)
    {
        drawFrame();
    }

    public final void onSharedPreferenceChanged(SharedPreferences sharedpreferences, String s)
    {}

    public final void onSurfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k)
    {
        super.onSurfaceChanged(surfaceholder, i, j, k);
        drawFrame();
    }

    public final void onSurfaceCreated(SurfaceHolder surfaceholder)
    {
        super.onSurfaceCreated(surfaceholder);
        // This only re-enables drawing; the next frame comes from onSurfaceChanged or a visibility
        // change.
        drawing = true;
    }

    public final void onSurfaceDestroyed(SurfaceHolder surfaceholder)
    {
        super.onSurfaceDestroyed(surfaceholder);
        visible = false;
        handler.removeCallbacks(frameCallback);
        drawing = false;
    }

    public final void onVisibilityChanged(boolean isVisible)
    {
        visible = isVisible;
        if(isVisible)
        {
            drawing = true;
            // The frame is drawn before the preferences below are re-read, so it still uses the
            // previous background and settings; the new values apply from the next frame.
            drawFrame();
            boolean customBackground = PrefsUtil.getBoolean(wallpaper.getApplicationContext(), "key_choose_bg", Boolean.valueOf(false));
            // The index is re-read every time the wallpaper is shown and must be in range for
            // ImageIds.imageResIds.
            int imagePos = PrefsUtil.getInt(wallpaper.getApplicationContext(), "key_img_pos", 0);
            fallAnimation = PrefsUtil.getBoolean(wallpaper.getApplicationContext(), "key_fall_anim", Boolean.valueOf(true));
            fallSpeed = PrefsUtil.getInt(wallpaper.getApplicationContext(), "key_fall_speed", 1);
            Integer ainteger[] = ImageIds.imageResIds;
            Bitmap bitmap;
            if(customBackground)
            {
                // For a custom background, image.jpg is looked up in a folder under the files
                // directory, named by the IMG_DIR string and created if missing. When the file is
                // absent, the built-in image at imagePos is used.
                File file = new File(wallpaper.getFilesDir(), wallpaper.getResources().getString(R.string.IMG_DIR));
                if(!file.exists())
                {
                    file.mkdirs();
                }
                File file1 = new File(file, "image.jpg");
                if(file1.exists())
                {
                    bitmap = BitmapFactory.decodeFile(file1.getAbsolutePath());
                } else
                {
                    bitmap = BitmapFactory.decodeResource(wallpaper.getResources(), ainteger[imagePos].intValue());
                }
            } else
            {
                bitmap = BitmapFactory.decodeResource(wallpaper.getResources(), ainteger[imagePos].intValue());
            }
            background = bitmap;
        } else
        {
            // Hiding stops the frame loop and blocks drawing until the wallpaper is shown again.
            handler.removeCallbacks(frameCallback);
            drawing = false;
        }
    }

}
