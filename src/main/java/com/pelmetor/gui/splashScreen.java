/*
 * Draws an animated overlay on the JVM's startup splash image: a column of 64-character hex lines,
 * fading in colour from top to bottom, under an overlay picture. animate fills the line list,
 * draws it once, then redraws it seven times with fresh random hex. initText must run before
 * updateText, because drawing reads the list by index.
 */
package com.pelmetor.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.SplashScreen;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Assertions;

public class splashScreen {

    private final SplashScreen splash;
    private Graphics2D g;
    private ArrayList<String> text;

    public splashScreen(){
        splash = SplashScreen.getSplashScreen();
        // getSplashScreen gives null when the JVM was started without a splash image, so
        // construction fails here instead of drawing on null.
        Assertions.assertNotNull(splash);

        g = splash.createGraphics();
        Assertions.assertNotNull(g);
    }

    /**
     * Appends the hex of random ints, up to 8 characters each and fewer when leading digits are
     * zero, until at least numchars are collected, then cuts to exactly numchars; 64 characters
     * take at least eight ints.
     */
    private String getRandomHexString(int numchars){
        Random r = new Random();
        StringBuffer sb = new StringBuffer();
        while(sb.length() < numchars){
            sb.append(Integer.toHexString(r.nextInt()));
        }

        return sb.toString().substring(0, numchars);
    }

    private void updateText() throws IOException {
        Dimension size = splash.getSize();
        int endR = 44;
        int endG = 59;
        int endB = 141;

        int startR = 0;
        int startG = 174;
        int startB = 239;

        int R;
        int G;
        int B;

        g.setColor(new Color(0x402c3b8d, true));

        Map<TextAttribute, Object> attributes = new HashMap<TextAttribute, Object>();
        attributes.put(TextAttribute.TRACKING, 0.2);
        attributes.put(TextAttribute.FAMILY, "Monospaced");
        Font font2 = new Font("Comic Sans MS Bold", Font.BOLD, 23);
        font2 = font2.deriveFont(attributes);
        g.setFont(font2);
        FontMetrics fontMetrics = g.getFontMetrics();
        // This one 64-character sample is measured to centre every line; with the monospaced
        // family, every 64-character hex line has the same width.
        int textWidth = fontMetrics.stringWidth("ed6c11b0b5b808960df26f5bfc471d04c1995b0ffd2055925ad1be28d6baadfd");


        // Integer division happens first: a 600-pixel-high splash gives 600/25 - 1 = 23. The loop
        // draws one line per multiple of 25 below the height, so the list must hold that many
        // entries; the 23 from initText cover heights up to 600.
        float num_iters = size.height/25 - 1;

        int i = 25;
        float j=0;

        // draw one line every 25 pixels, fading from the start colour to the end colour
        while(i<size.height){
            R = (int) (startR * ((num_iters - j)/num_iters) + endR*(j/num_iters));
            G = (int) (startG * ((num_iters - j)/num_iters) + endG*(j/num_iters));
            B = (int) (startB * ((num_iters - j)/num_iters) + endB*(j/num_iters));
            g.setColor(new Color(R, G, B, 64));
            // x centres the measured width; y is the baseline, so the first line sits 25 pixels
            // down.
            g.drawString(text.get((int) j), size.width/2 - textWidth/2, i);
            j++;
            i+=25;
        }
        AffineTransform at = new AffineTransform();
        // The overlay is read from the classpath on every redraw and drawn with an identity
        // transform on top of the text; splash.update then shows the finished frame.
        BufferedImage img = ImageIO.read(getClass().getClassLoader().getResource("images/splash-overlay.png"));
        g.drawImage(img, at, null);
        splash.update();
    }

    private void initText(){
        this.text = new ArrayList<String>();
        text.add("0053be92ac1bc330682b65a15705f85848e498fcbd84bd978bf5b902a64c5800");
        text.add("56c7fadcc47a0e2c3b8c75af2c1bb4b48764d1af547325aa6bb35487d890d151");
        text.add("db428cce6309ca6fc2bbce4ada0a4696cd25d504909a23c87d7c16746703bbcb");
        text.add("0c6d3d155d1f3dd31bd3b0cc50fa83cc9bcb52c85dce76c5a335db3e45faf303");
        text.add("a7c9aea36117b0f4d072e16a2ca7739a9d694df614d243350cac13fe7570928d");
        text.add("6f83df762bc9e558c0fd30feddbb224e12d5e2f2efc12553ca050ad97ffd10d7");
        text.add("339ab15b7389b500e0b5bf10cb3251cc2d972a0dc898376c186b2eb8824653dd");
        text.add("ed34fad636e1bb72edc3052a4916215a52da29b035d7fbeb14c384399cad206a");
        text.add("1799a49f65413800178368b686ac69100a6c92cb80758d4dbf4813e4f11ed008");
        text.add("6b7a6651224d14c0d638cfff4c7e30c3aee3f18e5b6270aa3e720ed6b279524c");
        text.add("e7fae04a7dec77d9ca3e8bd717ea81112cfb2af9ef322637184c12ab40a78b98");
        text.add("36b10829ac4eee243266795fc02ed4897b3ed28c1ac382ee2308a3d97341260b");
        text.add("6238853d5e629f68fe54e497b38fb6147df035f91550518e5f0043d524d09695");
        text.add("c6f3358746c549a81f183d1e3f4be172e41ab543300d70913db6ee3c7f0bb94c");
        text.add("5e623c1a87e7a6f36a409d0a887e872a2d9d8137444390f677aafab5197f568f");
        text.add("b0088bbed53e9f5175414b380368691df39a36f6506fc482683975eaa61ea995");
        text.add("453bfeefb5796fa9e1f05571a508add6df40ce943a1de79abbc0e681e689a53a");
        text.add("e7d739970c09ffb339859beb5745088117cc9dcb92936c18886dae02d3a05014");
        text.add("6b32a9138fff2c46d49f606b66167ede115ccebb6e58749b1b2fff632d62b83f");
        text.add("2e99e0b6a1d46e4f671361dbcc08a6cafd364e0b458838435568ab47a510bfd3");
        text.add("49d5521cbfef990e2dcf9a1e33b5674e6dca653ee5bb5e4c2ede0e2b7229337a");
        text.add("f39d7a9e5403b221ef83ec032273e8a77017d2074c46246e53afddee95dc4182");
        text.add("9186d6cf0296f855bd8a40f6791cbb54f3497c03fb69b107d3d47b17e1bc50f5");
    }

    /**
     * Entries are replaced in place, so the list keeps its size and updateText still finds every
     * line it indexes.
     */
    private void setRandText() throws IOException {
        for (int i = 0; i< text.size(); i++){
            text.set(i, getRandomHexString(64));
        }
        updateText();
    }

    public void animate() throws InterruptedException, IOException {
        initText();
        updateText();
        // Seven redraws half a second apart follow the first one, keeping the animation running
        // about 3.5 seconds before animate returns.
        for (int i = 0; i<7; i++) {
            Thread.sleep(500);
            setRandText();
        }


    }
}
