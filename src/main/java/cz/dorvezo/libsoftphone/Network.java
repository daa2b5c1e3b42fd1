package cz.dorvezo.libsoftphone;

/**
 * The kinds of connection the softphone tells apart. Wi-Fi and cellular have their own codec
 * settings (codec.plist and codec3g.plist).
 */
public enum Network {
	None,
	Wifi,
	Cellular,
}
