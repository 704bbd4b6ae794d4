package unnamed;

import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.Provider;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Bundles several unrelated single-method callbacks into one class, with the int variant choosing
 * the branch in getPublicKeyData and onResult. The other methods ignore variant: they create
 * message digests, wrap a binder in a proxy, send a binder request carrying a callback stub, build
 * a primitive from injector fields, and move counters stored under SharedPreferences keys into an
 * fw7 store. Checked exceptions from the digest lookup and the binder call escape unchecked
 * through $sneaky$throw.
 */
public final class PrimitiveFactory2 implements oc9, hb9, go9, ResultCallback4, EventSink2, l9b, hu5, ResultTransformer {
  @Override
  public final ebb getUnsupported(Class p1) {
    throw new IllegalStateException("This should never be called.");
  }
  @Override
  public final Object getMessageDigest(String p1, Provider p2) {
    try {
      // The branch avoids passing a null provider. Null uses the default provider search, and
      // NoSuchAlgorithmException leaves as an undeclared checked exception.
      return p2 == null ? MessageDigest.getInstance(p1) : MessageDigest.getInstance(p1, p2);
    } catch (Throwable $ex$) {
      throw $sneaky$throw($ex$);
    }
  }
  @Override
  public final Object asInterface(IBinder p1) {
    int marker=nj8.Y;
    // A null binder yields null, not a proxy.
    if(p1==null){
        return null;
    }
    IInterface queryLocalInterface=p1.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHsdpService");
    // An in-process binder returns its local y09 object directly. Remote binders are wrapped in a
    // proxy that uses the same descriptor.
    if(queryLocalInterface instanceof y09){
        return (y09)queryLocalInterface;
    }
    return new EventServiceProxy(p1,"com.google.android.play.core.hsdp.protocol.IHsdpService",7);
  }
  @Override
  public final void accept(Object p1, Object p2) {
    try {
      sa7 client=(sa7)p1;
      TaskCallback taskCallback=(TaskCallback)p2;
      gj8 service=(gj8)client.l();
      com.google.android.gms.appset.zza request=new com.google.android.gms.appset.zza(null,null);
      tm9 callbackStub=new tm9(taskCallback);
      Parcel obtain=Parcel.obtain();
      obtain.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
      int i=ClassLoaderHolder.NO_FLAGS;
      // The 1 goes before the request, following the usual parcel convention that it marks a
      // non-null parcelable.
      obtain.writeInt(1);
      request.writeToParcel(obtain,0);
      obtain.writeStrongBinder(callbackStub);
      Parcel obtain2=Parcel.obtain();
      try {
          // Transaction code 1 with flags 0 is a blocking call. readException rethrows any error
          // the service wrote into the reply, and the finally block recycles both parcels even
          // then.
          service.X.transact(1,obtain,obtain2,0);
          obtain2.readException();
      } finally {
          obtain.recycle();
          obtain2.recycle();
      }
    } catch (Throwable $ex$) {
      throw $sneaky$throw($ex$);
    }
  }
  @Override
  public final boolean supportsClass(Class p1) {
    return false;
  }
  @Override
  public final Object newPrimitive(ValueSourceBase p1) throws GeneralSecurityException {
    Injector injector=((rb9)p1).a;
    Object obj=injector.l0;
    // The primitive is looked up by the type string in injector.X and built from key bytes in
    // injector.Z. The output prefix comes from the prefix type and the Integer in injector.n0.
    a69 primitive=(a69)db9.d.b(a69.class,(String)injector.X).a((BytePayload)injector.Z);
    y59 outputPrefixType=(y59)injector.m0;
    // The zero-byte suffix is only appended for this one prefix type.
    return new pm9(primitive,chb.a(outputPrefixType,(Integer)injector.n0).b(),
                   outputPrefixType!=y59.m0?new byte[0]:new byte[]{0});
  }
  @Override
  public final Injector getPublicKeyData(ValueSourceBase p1) throws GeneralSecurityException {
    // Only variant 1 treats the key as Ed25519. Every other variant, including 5 from the sya
    // constructor, casts to yl9 and so fails on any other key type.
    switch (variant) {
      case 1: vk9 edKey=(vk9)p1;
        return Injector.o("type.googleapis.com/google.crypto.tink.Ed25519PublicKey",
                                                                             mm9.c(edKey).a(),x59.n0,
                                                                             mm9.a(edKey.a.a),edKey.d);
      default: yl9 rsaKey=(yl9)p1;
        return Injector.o("type.googleapis.com/google.crypto.tink.RsaSsaPssPublicKey",on9.d(rsaKey).a(),x59.n0,
                                                                             on9.a(rsaKey.a.c),rsaKey.d);
    }
  }
  @Override
  public final void onResult(Object p1) {
    switch (variant) {
      // Variants 4, 6, 7 and 8 only cast the result, so a wrongly typed result still throws
      // ClassCastException.
      case 4: xr5 update=(xr5)p1;
        return;
      case 6: wsa event=(wsa)p1;
        return;
      case 7: wsa event2=(wsa)p1;
        return;
      case 8: wsa event3=(wsa)p1;
        return;
      default: eib holder=(eib)p1;
        zib owner=holder.b;
        // The flag is set only when this holder is still the owner's current h and owner.L is
        // true.
        if(holder==owner.h&&owner.L){
            owner.M=true;
        }
    }
  }
  @Override
  public final ContainingType transform(b08 p1, ContainingType p2) {
    SharedPreferences sharedPreferences=(SharedPreferences)p1.X;
    fw7 store=(fw7)p2;
    // A store for which z() is true is returned unchanged, and no preference is read.
    if(store.z()){
        return store;
    }
    HashSet hashSet=new HashSet();
    ConnectionStub connectionStub=(ConnectionStub)store.g();
    connectionStub.b();
    fw7.y((fw7)connectionStub.Y);
    Iterator iterator=ea5.d(sharedPreferences.getAll()).entrySet().g();
    while(iterator.hasNext()){
        Map.Entry entry=(Map.Entry)iterator.next();
        // Keys have the form "<name>|<group>|<number>|<suffix>".
        List parts=r83.t("|").B((CharSequence)entry.getKey());
        // Keys with fewer than four parts are skipped. A non-numeric third part makes parseInt
        // throw and ends the whole transform.
        if(parts.size()>=4){
            String str=(String)parts.get(0);
            String str2=(String)parts.get(1);
            int parseInt=Integer.parseInt((String)parts.get(2));
            StringBuilder sb=new StringBuilder();
            sb.append(str);
            sb.append("|");
            sb.append(str2);
            sb.append("|");
            // The number is rebuilt from the parsed int, so "a|b|03|w" becomes base "a|b|3", and
            // the lookups below read "a|b|3|w" and "a|b|3|c", defaulting to 0 when absent.
            sb.append(parseInt);
            String string=sb.toString();
            // The "|w" and "|c" keys for one base both reach here; the set makes sure each base
            // adds only one record.
            if(!hashSet.contains(string)) {
                hashSet.add(string);
                String str3=string.concat("|w");
                String str4=string.concat("|c");
                long j=sharedPreferences.getLong(str3,0L);
                long j2=sharedPreferences.getLong(str4,0L);
                ConnectionStub counterBuilder=uo7.x();
                jt7 keyBuilder=wt7.t();
                keyBuilder.m(str2);
                keyBuilder.n(str);
                counterBuilder.b();
                uo7.C((uo7)counterBuilder.Y,(wt7)keyBuilder.i());
                counterBuilder.b();
                uo7.B((uo7)counterBuilder.Y,parseInt);
                counterBuilder.b();
                uo7.A((uo7)counterBuilder.Y,j2);
                counterBuilder.b();
                uo7.E((uo7)counterBuilder.Y,j);
                connectionStub.b();
                fw7.w((fw7)connectionStub.Y,(uo7)counterBuilder.i());
            }
        }
    }
    return (fw7)connectionStub.i();
  }
  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException $sneaky$throw(Throwable t) throws T {
    // The return type only lets callers write throw $sneaky$throw(...) to satisfy definite-return
    // rules; the unchecked cast means this line always rethrows t itself.
    throw (T) t;
  }
  /**
   * Read on each call by getPublicKeyData and onResult, which share no other state.
   */
  public final int variant;

  public PrimitiveFactory2(int variant){
    this.variant=variant;
  }
  public PrimitiveFactory2(sya marker){
    // Variant 5 has no case of its own, so it takes the default branch of both switches.
    this.variant=5;
  }
  public static final PrimitiveFactory2 VARIANT_0 = new PrimitiveFactory2(0);
  public static final PrimitiveFactory2 VARIANT_1 = new PrimitiveFactory2(1);
  public static final PrimitiveFactory2 VARIANT_2 = new PrimitiveFactory2(2);
  public static final PrimitiveFactory2 VARIANT_4 = new PrimitiveFactory2(4);
  public static final PrimitiveFactory2 VARIANT_10 = new PrimitiveFactory2(10);
}
