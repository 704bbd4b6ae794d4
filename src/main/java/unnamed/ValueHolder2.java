package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.gms.ads.internal.client.hsdp.HsdpDeepLinkServiceWrapper;
import com.google.android.gms.ads.internal.client.zzr;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.BulkEditStopActivity;
import tr.com.brataro.android.fragment.StopFragment;

/**
 * One holder type serves many roles; kind fixes what payload holds, and each interface method
 * casts payload to the type its kind stores, so calling a method meant for another kind throws
 * ClassCastException.
 */
public class ValueHolder2 implements ScrollListener, ItemLoader, DialogProvider, DelegatingMap, ResultSink, StackTraceFilter, StateProvider, CallbackHolder, SupplierProvider, DigestSink, EventSource, ValueSource, TextSource {
	public static final IntPool HASHMAP_FACTORY = new IntPool(23);
	public Object payload;
	public final int kind;
	
	public static final ValueHolder2 TINK_HOLDER = new ValueHolder2(1, "TINK");
	public static final ValueHolder2 NO_PREFIX_HOLDER = new ValueHolder2(1, "NO_PREFIX");

	public ValueHolder2(int kind, Object payload) {
		this.kind = kind;
		this.payload = payload;
	}
	
	public ValueHolder2(AnalyticsSink cloningInterceptor) {
		kind = 12;
		payload = (hi6) cloningInterceptor.Y;
	}

	/**
	 * Computes all digests over bytes [j, j + i) of the shared buffer. For example, j = 10 and i =
	 * 4 feeds bytes 10 to 13 to every digest.
	 */
	@Override
	public void updateDigests(MessageDigest[] messageDigests, long j, int i) {
		ByteBuffer byteBuffer = (ByteBuffer) payload;
		ByteBuffer duplicated;
		// Position and limit are shared state on the buffer, so they are set and sliced under its
		// lock; the slice then owns its own position. The shared buffer keeps the new position and
		// limit after the call.
		synchronized(byteBuffer) {
			((Buffer) byteBuffer).position((int) j);
			((Buffer) byteBuffer).limit(((int) j) + i);
			duplicated = byteBuffer.slice();
		}
		for (MessageDigest update : messageDigests) {
			((Buffer) duplicated).position(0);
			update.update(duplicated);
		}
	}

	@Override
	public oj0 createFetcher(AssetManager assetManager, String str) {
		return new n11(assetManager, str, 1);
	}
	
	/**
	 * zzl is not kept; only bVar is stored.
	 */
	public ValueHolder2(HsdpDeepLinkServiceWrapper zzl, oi1 bVar) {
		kind = 18;
		payload = bVar;
	}
	
	/**
	 * Kind 16 leaves payload null, kind 23 stores the HashMap used by getOrCreateReference, and
	 * any other kind gets a Lazies.
	 */
	public ValueHolder2(int kind, byte unused) {
		this.kind = kind;
		switch(kind) {
			case 16:
				return;
			case 23:
				payload = new HashMap();
				break;
			default: {
				Lazies mu = new Lazies(4, new xp8[]{
					MultiPurposeHelper.o0,
					ValueHolder2.HASHMAP_FACTORY
				});
				Charset charset = xb8.a;
				payload = mu;
				break;
			}
		}
		
	}
	
	/**
	 * Slicing detaches this holder from later position changes on the caller's buffer. Capacity
	 * becomes the bytes remaining at construction: position 100 of a 1000-byte buffer gives
	 * capacity 900.
	 */
	public ValueHolder2(ByteBuffer byteBuffer) {
		kind = 21;
		payload = byteBuffer.slice();
	}
	
	/**
	 * A negative size throws NegativeArraySizeException.
	 */
	public ValueHolder2(int i) {
		kind = 11;
		payload = lu5.a(new int[i]);
	}
	
	public ValueHolder2(WrappedMessage dk0) {
		kind = 24;
		payload = dk0;
		ContextKey2.m();
	}
	
	/**
	 * kw6 is checked for null but not stored; only the future is kept.
	 */
	public ValueHolder2(kw6 kw6, ListenableFuture listenableFuture) {
		kind = 26;
		payload = listenableFuture;
		Objects.requireNonNull(kw6);
	}
	
	/**
	 * getClass() makes a null map fail here with NullPointerException instead of later in
	 * delegate().
	 */
	public ValueHolder2(StateMap map) {
		kind = 5;
		map.getClass();
		payload = map;
	}
	
	/**
	 * Links the payload back to this holder; writeTo relies on yl6.a being set.
	 */
	public ValueHolder2(yl6 yl6) {
		kind = 25;
		Charset charset = sn6.a;
		payload = yl6;
		yl6.a = this;
	}
	
	public ValueHolder2(Context context) {
		kind = 9;
		payload = new fh8(context);
	}
	
	/**
	 * a2 and a3 are built once and handed to both a4 and the final provider, so both consumers get
	 * the same wrapped objects.
	 */
	public ValueHolder2(AppComponent component, Context context, String str, zzr zzr) {
		kind = 27;
		fx9 lazy = fx9.a(context);
        fx9 lazy2 = fx9.a(zzr);
        fx9 lazy3 = fx9.a(str);
        dx9 provider = component.m;
        dx9 a2 = dx9.a(new z57(provider, 27));
        dx9 adProcessTimer = component.L0;
        dx9 a3 = dx9.a(new z38(adProcessTimer, 11));
        dx9 httpClient = component.c;
        fx9 lazy4 = component.J;
        dx9 a4 = dx9.a(new fh0(lazy, httpClient, lazy4, a2, a3, 18));
        q47 versionInfoSupplier = component.h;
        dx9 adLoading = component.K;

        payload = dx9.a(new qr7(lazy, lazy2, lazy3, a4, a2, a3, versionInfoSupplier, adLoading, provider));
	}
	
	/**
	 * str is not kept.
	 */
	public ValueHolder2(td0 td, String str) {
		kind = 6;
		payload = td;
	}
	
	/**
	 * Arguments map to obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected): z
	 * sets selected, and heading is always false.
	 */
	public static ValueHolder2 createCollectionItem(boolean z, int i, int i2, int i3, int i4) {
		return new ValueHolder2(2, AccessibilityNodeInfo.CollectionItemInfo.obtain(i, i2, i3, i4, false, z));
	}

	@Override
	public Object get() {
		Provider3 closeableProvider = (Provider3) ((b08) payload).X;
		return new SessionReportSender(closeableProvider);
	}

	/**
	 * The suspension marker has to be returned unchanged so the caller suspends; any other result
	 * is replaced by rq3.a.
	 */
	@Override
	public Object collect(a41 collector, dc0 continuation) {
		Object result = ((DependencyDao) payload).n(new gk0(collector, 0), continuation);
		if (result == id0.COROUTINE_SUSPENDED) {
			return result;
		}
		return rq3.a;
	}

	/**
	 * Repeated calls with the same name return the same AtomicReference; a null name is accepted
	 * as a HashMap key. Needs a kind 23 payload.
	 */
	public AtomicReference getOrCreateReference(String qualifiedName) {
		AtomicReference atomicReference;
		synchronized(this) {
			HashMap hashMap = (HashMap) payload;
			if (!hashMap.containsKey(qualifiedName)) {
				hashMap.put(qualifiedName, new AtomicReference());
			}
		}
		atomicReference = (AtomicReference) ((HashMap)payload).get(qualifiedName);
		return atomicReference;
	}

	// Mixes the state words held in the payload in place; the array arguments are not used.
	@Override
	public void permute(byte[] bArr, byte[] bArr2) {
		av5 av = (av5) payload;
		int i = av.f0 ^ av.I2 ^ av.e2;
		int r2 = av.r2;
		int i1 = ~i & r2;
		int i2 = ~r2;
		int q2 = av.q2;
		int g2 = av.g2;
		int i3 = q2 ^ g2 ^ av.G1 ^ av.t2;
		int i4 = av.F0 = av.K0 ^ i3 ^ av.F0;
		int i5 = i3 ^ av.Z1 ^ av.a0;
		av.a0 = i5;
		int i6 = av.B;
		int f = av.f;
		int i7 = i6 | f;
		int i8 = av.n2 ^ i7;
		int i9 = av.u1 ^ i8;
		int i10 = ~f;
		int i11 = i7 & i10;
		int i12 = av.Z;
		int i13 = av.J;
		int i14 = i13 | i11 ^ i12;
		int i15 = ~i11 & i12;
		int i16 = av.N1;
		int i17 = i16 ^ i15;
		int l = av.l;
		int i18 = av.S1;
		int i19 = r2 & ~(~(l ^ i15) & i18);
		int i20 = av.c ^ i7;
		int i21 = ~i13;
		int i22 = ~i7 & i12 ^ f;
		int i23 = i22 ^ av.i1;
		int i24 = i12 & f;
		int i25 = av.I1;
		int i26 = i25 | ~g2 & f;
		int i27 = i6 & i10;
		int i28 = i12 & i27;
		int i29 = r2 & (~(i27 ^ i28 ^ av.T1) & i18 ^ (i13 | i7 & i12 ^ i11)) ^ (i23 ^ ~((i16 ^ i28) & i13) & i18) ^ av.b;
		av.b = i29;
		int y2 = av.y2;
		int i30 = y2 | i29;
		int i31 = ~y2;
		int i32 = av.i1 = ~i29;
		int i34 = i6 ^ f;
		int i35 = av.M1;
		int i36 = i17 ^ i20 & i21 ^ ~(l ^ (i16 ^ i12 & i34) & i21) & i18;
		int i37 = i8 ^ i14 ^ i18 & (i12 ^ (i6 ^ i28) & i21);
		int i38 = i35 ^ (i22 ^ (i16 ^ ~i34 & i12) & i21) & i18 ^ i19 ^ av.u;
		av.u = i38;
		int e = av.e;
		int i39 = e ^ i38;
		int i40 = i & i2;
		int i41 = i38 & e;
		int i42 = e | i38;
		int i43 = i18 & (i24 ^ (i13 | i34));
		int i44 = av.C1 ^ f ^ i26 ^ av.c2;
		int i45 = i44 ^ i1 ^ av.O0;
		av.O0 = i45;
		int i46 = ~e;
		int i47 = av.K1;
		int i48 = ~i45;
		int i49 = i47 & i48;
		int i50 = ~i49;
		int i51 = i47 & i50;
		int i52 = i45 ^ i47;
		int i53 = ~i47;
		int i54 = i45 & i53;
		int i55 = i47 | i54;
		int i56 = i47 | i45;
		int i57 = i44 ^ i40 ^ av.s0;
		av.s0 = i57;
		int i58 = i29 | i57;
		int i59 = r2 & ~(av.x1 ^ i10 & i12 ^ i43) ^ i37 ^ av.f1;
		int i60 = av.K0 = ~i59;
		int i61 = r2 & ~(i9 ^ i18 & (i6 ^ i24 ^ av.r1));
		int g = av.g;
		int i62 = i36 ^ i61 ^ g;
		av.r1 = i62;
		int i0 = av.i0;
		int i63 = i0 | i62;
		int w = av.w;
		int i64 = av.Y0;
		int i65 = av.S;
		int i66 = ~w;
		int i67 = (av.C2 ^ i64 & ~i65) & g;
		int i68 = i65 | av.E1;
		int i69 = ~(av.m1 ^ i68) & g ^ av.Q1 ^ av.r;
		int h2 = av.h2;
		int i70 = h2 | i69;
		int j = av.j;
		int i71 = ~i69 & j;
		int i72 = av.c0 ^ i71;
		int i73 = av.H;
		int i74 = ~i72 & i73;
		int p2 = av.p2;
		int i75 = p2 & (i70 | i73);
		int i76 = j ^ i70;
		int i77 = i73 & i76;
		int i78 = av.G2 ^ (i76 | i73);
		int i79 = ~i73;
		int i80 = ~h2;
		int l1 = av.l1;
		int i81 = i72 ^ i76 & i79;
		int i82 = i29 & i31;
		int i83 = i69 ^ h2;
		int z0 = av.z0;
		int i84 = j ^ i69;
		int i85 = h2 | i84;
		int i86 = i73 & (i71 ^ i85);
		int i87 = i84 & i80;
		int i88 = i73 & i87;
		int i89 = (av.J2 ^ (i84 ^ i85) & i79) & p2;
		int i90 = i84 ^ h2 ^ av.k2;
		int v0 = av.v0;
		int i91 = i90 ^ i89;
		int i92 = i91 ^ (z0 | i71 ^ j & i69 & i80 ^ l1 ^ ~(i83 ^ ((j | i69) ^ i70) & i79) & p2) ^ v0;
		av.v0 = i92;
		int i93 = i92 & i53;
		int i94 = i56 ^ i92;
		int i95 = i92 & i48;
		int i96 = i51 ^ i95;
		int i97 = ~i54 & i92 ^ i52;
		int i98 = i92 & i50;
		int i99 = i49 ^ i98;
		int i100 = i29 & ~i92;
		int i101 = i100 & i31;
		int i102 = av.T0 = i100 ^ i101;
		int i103 = i49 ^ i92 & i49;
		int i104 = i92 & i29;
		int i105 = i104 ^ y2;
		int i106 = y2 | i104;
		int i107 = i104 & i31;
		int i108 = i29 & ~i104;
		int i109 = y2 | i108;
		int i110 = i29 ^ i109;
		int i111 = i108 ^ i82;
		av.Z1 = i111;
		int i112 = av.a = i92 ^ i29;
		int i113 = av.C0 = y2 | i112;
		int i114 = i47 ^ i92 & i45;
		int i115 = i47 ^ i95;
		int i116 = i92 & i55;
		int i117 = i45 ^ i116;
		int i118 = i92 & i32;
		int i119 = i118 ^ y2;
		int i120 = i54 ^ i98;
		int i121 = i29 | i92;
		int i122 = i121 & i31;
		int i123 = i47 ^ i92 & ~i51;
		int i124 = av.I = i29 ^ i122;
		int i125 = av.P1;
		int i126 = y2 | i121;
		int i127 = i125 & ~(i107 ^ i122 & i48);
		int i128 = av.z = i92 ^ i126;
		int i129 = av.V0 = i54 ^ i116;
		int i130 = i52 ^ i92 & i47;
		int i131 = i52 ^ i95;
		int i132 = ~i56;
		av.N1 = i116;
		int i133 = i69 ^ i87;
		int i134 = i91 ^ ~(i78 ^ ~(i133 ^ i86) & p2) & z0 ^ av.E;
		int i135 = i134 | i0;
		int i136 = i92 & ~i52 ^ i52;
		int i137 = av.G2 = ~i134;
		int i138 = i133 ^ av.h1 ^ i75 ^ (i81 ^ ~(i72 ^ (i85 | i73)) & p2) & ~z0 ^ av.m;
		av.m = i138;
		av.y0 = ~i138;
		int i139 = i69 & ~j;
		int i140 = av.I0 ^ (i83 ^ i88 ^ ~(i139 ^ i74) & p2 ^ (z0 | i76 ^ i77 ^ p2 & (i139 & i79)));
		av.I0 = i140;
		int i141 = i140 | i29;
		int i142 = av.g = ~i140;
		int i143 = i65 | av.U1;
		int i144 = av.O ^ i143 ^ av.d1 ^ av.d;
		int i145 = av.g0 & i144;
		int i146 = av.M0 ^ i145;
		int i147 = i13 ^ ~av.o1 & i144;
		int t = av.t;
		int i148 = t & i147;
		int i149 = av.w0 & i144;
		int i150 = t & ~(av.H0 ^ i149);
		int i151 = av.W1 & i144;
		int u0 = av.u0;
		int i152 = i144 & ~p2;
		int i153 = av.u0 = i152 ^ u0;
		int i154 = av.S0;
		int k1 = av.k1;
		int i155 = ~i154;
		int i156 = ~k1;
		int m2 = av.m2;
		int i157 = i152 ^ i152 & i156;
		int i158 = m2 ^ i157 & i155;
		int i159 = ~i152;
		int i160 = av.m2 = i144 & i159;
		int i161 = k1 | i152;
		int i162 = t & ~(i6 ^ ~av.b1 & i144);
		int i163 = av.D0 & i144;
		int i164 = t & (av.E0 ^ i163);
		int s2 = av.s2;
		int i165 = s2 & ~(i146 ^ i164);
		// This updates r0 in place, and later lines use the updated value through i166.
		int i166 = av.r0 ^= i144;
		int i167 = p2 | i144;
		int i168 = k1 | i167;
		int i169 = k1 | i144;
		int i170 = i154 & i159;
		int n0 = av.n0;
		int k0 = av.k0;
		int i171 = (i62 ^ i63) & i66;
		int i172 = n0 ^ i163 ^ i162 ^ s2 & ~(i151 ^ t & ~(k0 ^ i144 & k1)) ^ av.M;
		int i173 = i62 ^ i172;
		int i174 = i134 | i172 ^ (i0 | i173);
		int i175 = i173 ^ i0 ^ i135;
		int i176 = i0 | i172;
		int i177 = i172 & i137;
		int i178 = i62 & i172;
		av.l1 = i178;
		int i179 = i0 | i178;
		int i180 = i62 ^ i179;
		int i181 = (i178 ^ i0) & i137;
		int i182 = ~i0;
		int i183 = ~i178 & i172;
		int i184 = w | i183 ^ i179 ^ (i134 | i176);
		int i185 = i183 | i0;
		int i186 = i178 & i182;
		int i187 = i134 & ~i185;
		int i188 = av.A1 = i180 ^ i134 ^ (w | i172 ^ i186 ^ i185 & i137);
		int i189 = ~i172;
		int i190 = i62 & i189;
		int i191 = (i190 ^ i190 & i182) & i137;
		int i192 = i172 & ~i62 & i182;
		int i193 = (i192 ^ i62) & i137;
		int i194 = i172 | i62;
		int i195 = i194 & i189;
		int i196 = ((av.D0 = i195 ^ i176) ^ i177) & i66;
		int i197 = i178 ^ (i0 | i194);
		int i198 = av.U0 = i197 ^ i181 ^ (i180 ^ i134 & ~(i178 ^ (i0 | i195))) & i66;
		int i199 = av.w = i175 ^ (i62 ^ i194 & i182 ^ (i134 | i192)) & i66;
		int i200 = av.W1 = i194 ^ i185 ^ (i134 | i195) ^ i184;
		av.Q0 = i189;
		int i201 = ~i144;
		int i202 = p2 & i201;
		int i203 = i202 & i156 & i155;
		int i204 = i144 | i202;
		int i205 = i204 & i156;
		int i206 = i154 | i202 ^ i205;
		int i207 = i204 ^ i168;
		av.E0 = i207;
		int i208 = i202 ^ i169;
		int i209 = av.C2 = i160 ^ i205;
		int i210 = i92 & i132;
		int i211 = av.g0 = (av.p0 = i209 ^ (i154 | i167 ^ i205)) ^ (i207 | i73);
		int i212 = av.P;
		int i213 = (av.x1 = i211 ^ ~(i207 ^ (i153 ^ i204 & i155) & i79) & i212) ^ av.W;
		av.W = i213;
		av.n1 = ~(i199 ^ ~(i187 ^ i171) & i213 ^ i73);
		av.g2 = (av.c0 = i200 ^ ~i193 & i213) ^ g2;
		av.d0 = (av.k0 = i188 ^ ~(i197 ^ i191 ^ i196) & i213) ^ av.d0;
		av.Z = i198 ^ ~(i190 ^ i186 ^ i174) & i213 ^ i12;
		int i214 = i202 ^ k1;
		int i215 = av.Q1 = i214 ^ i170;
		int i216 = (av.b1 = i166 ^ t & (i144 & i13 ^ av.X)) ^ i165 ^ av.Z0;
		int i217 = ~i216;
		int i218 = i117 ^ i47 & i217;
		int i219 = i49 ^ (e | i116 ^ (i216 | i136));
		int i220 = e | i114 & i217;
		int i221 = i94 ^ (i216 | i103);
		int i222 = e | i129 ^ i131 & i217;
		int i223 = i130 ^ ~i93 & i216;
		int i224 = (i45 ^ i130 & i217) & i46;
		int i225 = e | i51 ^ i120 & i217;
		int i226 = i115 ^ ~i97 & i216;
		int i227 = e | i96 ^ (i216 | i96);
		int i228 = i123 ^ (i216 | i115);
		int i229 = av.l = i120 ^ i216 & i99 ^ (i94 ^ i210 & i217) & i46;
		av.X0 = i217;
		int i230 = e | i136 ^ i52 & i217;
		int i231 = i115 ^ i216 & i131;
		int i232 = p2 ^ i169;
		int i233 = i154 & i232;
		int i234 = (i208 ^ i154 & ~i169) & i79;
		int m0 = av.m0;
		int i235 = i121 ^ i106;
		int i236 = i121 ^ i101;
		int i237 = i104 ^ i109;
		int i238 = i38 & i46;
		int i239 = i29 ^ i30;
		int i240 = p2 ^ i144;
		int i241 = k1 | i240;
		int i242 = i144 ^ i241;
		int i243 = s2 & ~(m0 & i201);
		int i244 = ~(i158 ^ (i242 ^ i152 & i155) & i79) & i212;
		int i245 = av.B1;
		int i246 = i152 ^ i241 ^ i206 ^ i73 ^ i212 & (i242 ^ i233 ^ (i157 ^ i240 & i155) & i79) ^ i245;
		int i247 = i5 & i246;
		int i248 = ~i246;
		int i249 = av.U1 = i39 & i248;
		int i250 = av.H0 = i38 ^ (i246 | i41);
		int i251 = i42 ^ (i246 | i42);
		int i252 = i42 & i248;
		int i253 = i38 ^ i249;
		int i254 = i39 ^ i249;
		av.z2 = i248;
		int i255 = av.n2 = i38 ^ i252;
		int i256 = e ^ i249;
		int i257 = i39 ^ i41 & i248;
		int i258 = n0 ^ i144 ^ i148;
		int i259 = i144 & ~av.V;
		int i260 = av.B2 ^ i259;
		int i261 = p2 & i144;
		av.B2 = i261;
		int i262 = i232 ^ (i240 ^ i161 | i154) ^ i234 ^ ~(i214 ^ i261 & i156 & i155 ^ (i208 ^ i261 & i155 | i73)) & i212
				^ av.t0;
		av.t0 = i262;
		int i263 = i59 ^ i262;
		av.n0 = i263;
		int i264 = i262 & i60;
		int i265 = ~i264;
		int i266 = i262 & i265;
		int i267 = i266 | i4;
		int i268 = ~i262;
		int i269 = i59 & i268;
		int i270 = i262 | i269;
		int i271 = i4 & i270;
		int i272 = i59 | i262;
		int i273 = i59 & i262;
		av.m1 = i268;
		int i274 = (av.M0 = (av.H = i215 ^ (av.o2 = i261 ^ i203) & i79) ^ i244) ^ av.c1;
		av.c1 = i274;
		int i275 = av.j1 = i235 ^ i274 & i236;
		int i276 = ~i274;
		int i277 = av.T1 = i102 ^ i239 & i276;
		int i278 = i112 ^ i126;
		int i279 = av.N0 = i278 ^ (i124 | i274);
		int i280 = i274 & i104;
		int i281 = av.F1 = i275 ^ (i111 ^ i110 & i276 | i45);
		int i282 = av.N;
		av.J0 = ~(i281 ^ i125 & ~(i277 ^ (i102 ^ i280) & i48) ^ i282);
		av.T = ~((av.b0 = i279 ^ (i45 | i274 & (i112 ^ i109) ^ i278)) ^ i127 ^ av.T);
		int i283 = av.O1 = i124 ^ i274 & ~i278 ^ (i113 ^ i274 & i278) & i48;
		av.S1 = ~((av.F2 = (av.e0 = (av.K = i112 ^ i274 & y2) ^ (i110 ^ i274 & ~i111) & i48)
				^ i125 & (i119 ^ i274 & i118 ^ (i237 ^ i274 & i239 | i45))) ^ i18);
		av.p2 = ~(i283 ^ i125 & ~((av.x0 = i128 ^ i280) ^ (i113 ^ ~i105 & i274 | i45)) ^ p2);
		int i284 = i258 ^ s2 & ~(i260 ^ t & ~(i144 & i21 ^ av.v2)) ^ av.y;
		av.y = i284;
		int i285 = av.i;
		int i286 = ~i284;
		int i287 = i285 & i286;
		av.o1 = i286;
		int i288 = i144 & ~av.w1;
		int i289 = av.V1 ^ i288 ^ i150 ^ i243 ^ i65;
		int i290 = i5 & i289;
		int i291 = av.w1 = ~i289;
		int i292 = i246 | i289;
		int i293 = av.A0 ^ (i65 | i245) ^ i67 ^ av.x;
		int i294 = av.R1;
		int i295 = av.P0;
		int i296 = i295 ^ (i293 | i294);
		int h = av.h;
		int i297 = i231 ^ i224;
		int i298 = i228 ^ i230;
		int i299 = i221 ^ i227;
		int i300 = i226 ^ i225;
		int i301 = i223 ^ i220;
		int i302 = i218 ^ i222;
		int d2 = av.d2;
		int i303 = av.B1 = d2 ^ h & i293;
		int i304 = av.L1 ^ ~i295 & i293;
		int i305 = av.R0;
		int i306 = ~av.h0 & i293;
		int i307 = i305 & ~(av.F ^ i306);
		int i308 = av.q1 & i293;
		int i309 = i305 & ~(av.n ^ i308);
		int i310 = av.L0 = d2 ^ (av.L0 | i293);
		int t1 = av.t1;
		int i311 = ~i293;
		int i312 = (av.k = (av.P0 = (av.t1 = h ^ t1 & i311) ^ i305 & i304) ^ av.k) ^ av.Y;
		av.Y = i312;
		int i313 = ~i312;
		av.k1 = i229 ^ i219 & i313 ^ k1;
		av.x2 = i299 ^ (i302 | i312) ^ av.x2;
		av.v = ~(av.v ^ (i301 ^ (i312 | i297)));
		int i314 = av.H1;
		av.C1 = ~(i300 ^ i298 & i313 ^ i314);
		int i315 = i296 ^ i305 & ~(i294 ^ i293 & ~av.A) ^ av.a1 ^ av.s;
		av.s = i315;
		int i316 = i246 | i315;
		int i317 = ~i315;
		int i318 = i289 & i317;
		int i319 = i5 & (i318 ^ i246);
		int i320 = av.V1 = i318 ^ i292;
		int i321 = i246 | i318;
		int i322 = i315 ^ i289;
		int i323 = i62 & ~(i320 ^ i247);
		int i324 = av.I2 = i322 ^ (i246 | i322);
		int i325 = av.c2 = i322 ^ i246;
		int i326 = i315 & i248;
		int i327 = av.A = i5 | i326;
		int i328 = i315 ^ i321;
		int i329 = i238 ^ i252;
		int i330 = av.R1 = i325 ^ i326 & ~i5 ^ i62 & ~(i318 ^ i322 & i248 ^ i5 & (i289 ^ i318 & i248));
		int i331 = i315 | i289;
		av.g1 = i331;
		int i332 = av.t2 = i325 ^ ~(i322 ^ i292) & i5 ^ i62 & (i324 ^ i5 & (i331 ^ i321));
		int i333 = i331 ^ i316 ^ i319;
		int i334 = i333 ^ i62 & i333 | i0;
		int i335 = i62 & ~(i5 & ~(i246 | i331));
		int i336 = i138 & (i250 ^ i315 & ~i39);
		int i337 = i138 & ~(i254 ^ i253 & i315);
		int i338 = av.k2 = i250 ^ (i315 | i254);
		int i339 = i255 ^ i315 & i257 ^ i138 & (i329 ^ (i315 | i39));
		int f2 = av.f2;
		int i340 = i338 ^ i138 & ~(i249 ^ i315 & ~i256);
		av.f2 = i340 ^ i339 & i47 ^ f2;
		av.z0 = ~((i47 | i339) ^ i340 ^ z0);
		av.Z0 = i317;
		int i341 = i315 & i291;
		av.p1 = i341;
		int i342 = i341 & i248;
		av.o = i342;
		av.d = ~(i330 ^ (i0 | i327 ^ i62 & (i342 ^ i290)) ^ i144);
		av.r = i332 ^ ((av.G1 = (av.w0 = i331 ^ i342) ^ i5 & i315) ^ i62 & (i328 ^ i5 & i341) | i0) ^ i69;
		int i343 = i289 | i341;
		av.m0 = i343;
		int i344 = av.V = (av.e = i320 ^ (i5 | i343 & i248)) ^ i335;
		int i345 = av.i0 = (av.J2 = i343 ^ i62 & (i5 & ~(i322 ^ i326))) & i182 ^ i344;
		int i346 = i329 ^ i315 & ~i38 ^ i337;
		av.f = ~(i345 ^ f);
		av.a1 = ~((av.f0 = (av.q0 = i341 ^ i246 ^ i5) ^ i323) ^ i334 ^ i293);
		int i347 = i41 ^ i315 & ~i251 ^ i336;
		av.J = (i47 | i347) ^ i346 ^ i13;
		av.S0 = i347 & i47 ^ i346 ^ i154;
		int i348 = i293 & av.v1 ^ av.C;
		int i349 = i305 & (i293 & ~i282 ^ av.s1);
		int p = av.p;
		int i350 = (i349 ^ i348) & ~p ^ (i310 ^ i309) ^ av.b2;
		av.b2 = i350;
		int i351 = i263 ^ i350;
		int i352 = ~i4;
		int i353 = av.N = ~i351 & i4 ^ i263;
		int i354 = i350 & i269;
		int i355 = i350 & i262;
		int i356 = i273 ^ i350;
		int i357 = av.B0 = i356 ^ i271;
		int i358 = i350 & i268;
		int i359 = i269 ^ i358;
		int i360 = i350 & i265;
		int i361 = i59 ^ i354;
		av.j = i357 ^ (i361 ^ (i4 | i264 ^ i354)) & i137
				^ (i172 | i59 ^ (i266 ^ i355 | i4) ^ (i134 | i350 & ~i269 ^ i269 ^ (i4 | i355))) ^ j;
		av.r2 = ~((i273 ^ i350 & ~i266 ^ i267 ^ (i134 | i359 & i352 ^ (i59 ^ i360))) & i189
				^ (i263 ^ i356 & i352 ^ (i134 | i359 ^ (i263 ^ i350 & i270) & i352)) ^ r2);
		int i362 = i350 & i264;
		av.d1 = (i134 | i362 ^ i4 & i354) ^ ((i350 & i59 ^ i266 | i4) ^ i361)
				^ (i172 | i362 ^ (i272 ^ i358 | i4) ^ (i134 | i59 ^ i4 & i358)) ^ i305;
		av.s2 = ~((i350 & ~i272 ^ i266 ^ i351 & i352 ^ (i134 | i262 ^ i354 ^ (i264 ^ i358) & i352)) & i189
				^ (i353 ^ (i263 ^ (i264 ^ i360) & i352) & i137) ^ s2);
		int i363 = (i305 & ~(i293 & i314 ^ av.D) ^ (i314 ^ i314 & i311) | p) ^ (i303 ^ i307) ^ av.G;
		av.G = i363;
		int i364 = ~i363;
		int i365 = i29 & i364;
		av.M = i365;
		int i366 = (i365 | i363) & i142;
		int i367 = av.x = i363 ^ i366;
		av.h0 = i29 ^ i366;
		int i368 = i363 & i32;
		av.R0 = i368;
		av.D = i29 ^ i365 & i142 ^ (i57 | ~i368 & i363);
		int i369 = i29 ^ i368 & i142;
		av.h1 = i363 ^ i141 ^ i57;
		int i370 = i29 ^ (i140 | i363);
		int i371 = ~i57;
		av.Y0 = i370 & i371;
		int i372 = i285 & i363;
		int q = av.q;
		int i373 = i364 & q;
		int i374 = i373 ^ i285;
		int i375 = (i373 ^ (av.K1 = i285 & i373)) & i286;
		int i376 = i363 & q;
		av.l2 = i262 | i372 & i286 ^ i376;
		int i377 = i363 | q;
		av.q2 = i377;
		int i378 = i372 ^ i377;
		av.E = i284 & ~(i285 & ~i376 ^ i376) ^ i378;
		int i379 = ~i370 & i57 ^ i367;
		int i380 = i285 & i377;
		av.O = i363 & ~q ^ i380;
		int i381 = i285 & ~i377;
		av.W0 = (i375 ^ i381 ^ (i262 | i377)) & i352;
		int i382 = i377 & i286;
		int i383 = av.a2 = i374 ^ i382 ^ (i262 | i376 ^ i372 ^ (i284 | i377));
		int i384 = i377 ^ i285;
		av.f1 = i384;
		int i385 = av.v1 = (i284 | q ^ i381) ^ (q ^ i380);
		av.u1 = i284 | i369 ^ i371 & (i363 & i142);
		int i386 = i140 | (i29 | i363);
		av.H1 = i386;
		av.C = i379 ^ i386 & i286;
		av.e2 = i284 | i386 ^ i58;
		int i387 = i363 ^ q;
		av.M1 = i387;
		int i388 = i285 & ~i387 ^ i377;
		av.I1 = ~((av.q1 = ((av.c = i363 ^ (i284 | i388)) ^ (i262 | i284 & ~i378 ^ i384) | i4) ^ i383) ^ i25);
		av.B = (av.E1 = (av.s1 = (av.y1 = i387 ^ i287) ^ (i262 | i378 & i286 ^ i384))
				^ (i385 ^ (i382 ^ i388) & i268 | i4)) ^ i6;
	}

	/**
	 * Success and failure both remove the future, so the entry in kw6.l is dropped however it
	 * completes.
	 */
	@Override
	public void onSuccess(Object unused) {
		ListenableFuture listenableFuture = (ListenableFuture) payload;
		kw6.l.remove(listenableFuture);
	}

	@Override
	public void onFailure(Throwable throwable) {
		kw6.l.remove((ListenableFuture) payload);
	}
	
	/**
	 * Kind 3 expects an AssetManager payload; every other kind expects Resources.
	 */
	@Override
	public d72 createLoader(i33 i33) {
		switch(kind) {
			case 3:
				return new kc(0, (AssetManager) payload, this);
			default:
				Resources resources = (Resources) payload;
				return new kc(resources, i33.d(Uri.class, InputStream.class));
		}
	}

	/**
	 * Kind 4 drives the bulk-edit screen and every other kind drives StopFragment. A non-negative
	 * i must be a valid index into AppConstants.stopColors, otherwise get throws
	 * IndexOutOfBoundsException.
	 */
	@Override
	public void onItemSelected(int i) {
		switch(kind) {
			case 4:
				BulkEditStopActivity bulkEditStopActivity = (BulkEditStopActivity) payload;
				// Any negative index means no selection and resets the screen to the default stop
				// color.
				if (i < 0) {
					bulkEditStopActivity.pendingTag = null;
					String str = AppConstants.defaultStopColor;
					bulkEditStopActivity.selectedCountText.getDrawable().setColorFilter(new PorterDuffColorFilter(Color.parseColor(str), PorterDuff.Mode.SRC_ATOP));
					bulkEditStopActivity.selectedSummaryText.setText(R.string.color_no_selection);
					bulkEditStopActivity.selectedSummaryText.setTextColor(bulkEditStopActivity.getColor(R.color.text_tertiary));
					bulkEditStopActivity.applyColorStroke(str);
					return;
				}
				ArrayList<String> arrayList = AppConstants.stopColors;
				bulkEditStopActivity.pendingTag = arrayList.get(i);
				bulkEditStopActivity.selectedCountText.getDrawable().setColorFilter(new PorterDuffColorFilter(Color.parseColor(bulkEditStopActivity.pendingTag), PorterDuff.Mode.SRC_ATOP));
				bulkEditStopActivity.selectedSummaryText.setText(R.string.color_no_selection);
				bulkEditStopActivity.selectedSummaryText.setTextColor(Color.parseColor(bulkEditStopActivity.pendingTag));
				bulkEditStopActivity.applyColorStroke(bulkEditStopActivity.pendingTag);
				break;
			default:
				StopFragment stopFragment = (StopFragment) payload;
				// When t() is false the selection is ignored and nothing is updated.
				if (stopFragment.t()) {
					ArrayList<String> arrayList2 = AppConstants.stopColors;
					// Only -1 clears the color here; any other negative index reaches get and
					// throws.
					if (i == -1) {
						stopFragment.selectedColor = null;
						stopFragment.colorIcon.clearColorFilter();
					} else {
						stopFragment.selectedColor = arrayList2.get(i);
						stopFragment.colorIcon.setColorFilter(new PorterDuffColorFilter(Color.parseColor(arrayList2.get(i)), PorterDuff.Mode.SRC_ATOP));
					}
					StopFragment.refreshColor(stopFragment);
					return;
				}
		}
	}

	/**
	 * The two x calls use the same field number i and bracket the nested write of yl6.a; they must
	 * stay paired and in this order.
	 */
	public void writeTo(int i, Object mk, MessageSchema schema) throws IOException {
		ContainingType callback = (ContainingType)mk;
		yl6 yl6 = (yl6) payload;
		yl6.x(i, 3);
		schema.j(callback, yl6.a);
		yl6.x(i, 4);
	}
	
	/**
	 * Kind 28 reports an error with code 12, and a null message is replaced by the fixed text.
	 * Every other kind forwards the payload as a removed item.
	 */
	@Override
	public void handleResult(Object obj) {
		switch(kind) {
			case 28:
				pd7 pd7 = (pd7) obj;
				String str = ((ji7) payload).getMessage();
				pd7.x(ucb.d(12, (str == null) ? "Internal show error." : str, null));
				break;
			default:
				PlaybackListener playbackListener = (PlaybackListener) obj;
				ElementListMessage elementListMessage = (ElementListMessage) payload;
				playbackListener.onItemRemoved(elementListMessage);
		}
	}

	/**
	 * Order matters: 401 is handled first, then 429, then the offline check, then the error type.
	 * Any exception inside is caught and printed, so this method never throws to its caller.
	 */
	@Override
	public void handleError(py3 error) {
		int messageRes;
		boolean offline;
		ApiClient2 apiClient2 = (ApiClient2) payload;
		try {
			la2 networkResponse = error != null ? error.X : null;
			if (networkResponse == null || networkResponse.b != 401) {
				// Rate-limited responses show a toast and return before the counter below is
				// increased.
				if (networkResponse != null && networkResponse.b == 429) {
					AppUtils.showErrorToast(apiClient2.appContext, R.string.error_too_many_requests);
					return;
				}

				// Offline only when there is no response, the error is null or one of the two
				// network types, and the device reports no network.
				if (networkResponse == null && ((error == null || (error instanceof ra2) || (error instanceof nl3)) && !AppUtils.isNetworkAvailable(apiClient2.appContext))) {
					offline = true;
				} else {
					offline = false;
				}
				if (!offline) {
					// A null error with the network up shows no toast but still increases the
					// counter.
					if (error != null) {
						if (error instanceof ra2) {
							messageRes = R.string.error_offline;
						} else if (error instanceof nl3) {
							messageRes = R.string.error_server_timeout;
						} else {
							messageRes = R.string.error_generic;
						}
						AppUtils.showErrorToast(apiClient2.appContext, messageRes);
					}

					// The counter is not reset here, so the reload runs only on the call that
					// reaches exactly 3; later failures (4, 5, …) do not reload again.
					int i2 = AppConstants.currentZoomLevel + 1;
					AppConstants.currentZoomLevel = i2;
					if (i2 == 3) {
						DataReloader.initialized = false;
						DataReloader.reload(apiClient2.appContext);

						return;
					}

					return;
				}
				// The offline path shows its toast without touching the counter.
				AppUtils.showErrorToast(apiClient2.appContext, R.string.error_offline);
				return;
			}
			// Reached only when the response status is 401.
			ApiClient2.handleUnauthorized(apiClient2.appContext);
		} catch (Exception e) {
			String[] strArr = AppUtils.cameraPermissions;
			try {
				e.printStackTrace();
			} catch (Exception unused) {
			}
		}
	}

	/**
	 * Kind 1 holders such as TINK_HOLDER and NO_PREFIX_HOLDER print their stored string; other
	 * kinds use the default Object text.
	 */
	@Override
	public String toString() {
		switch(kind) {
			case 1:
				return (String) payload;
			default:
				return super.toString();
		}
	}
	
	/**
	 * A null input gives an already-completed result holding null; otherwise the two loads run and
	 * are combined into one result.
	 */
	@Override
	public gob fetchAll(Object obj) {
		f53 f53 = (f53) obj;
		vd0 loader = ((td0) payload).e;
		if (f53 == null) {
			return gza.e(null);
		}
		return gza.f(Arrays.asList(new gob[]{vd0.b(loader), loader.m.h(null, (nf0) loader.e.Y)}));
	}

	@Override
	public StateMap delegate() {
		return (StateMap) payload;
	}
	
	/**
	 * The payload must be a ServiceRunner; any other type throws ClassCastException.
	 */
	@Override
	public ExecutableFuture getPayload() {
		return (ServiceRunner) this.payload;
	}
	
	/**
	 * For kind 21 this is the remaining length captured by the slice in the constructor, not the
	 * original buffer's capacity.
	 */
	@Override
	public long getTotalLength() {
		return (long) ((ByteBuffer) payload).capacity();
	}
}
