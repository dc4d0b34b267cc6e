package jp.co.weldero.app.tweet;

/**
 * The tweet screen of the ROUND brand; it tweets the same way.
 */
public class TweetROUNDActivity extends TweetKOBATOActivity {
}
