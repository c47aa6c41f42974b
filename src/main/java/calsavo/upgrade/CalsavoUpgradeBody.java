/*
 * Carries the sixteen optional string fields of an upgrade request and converts them to and from
 * any kotlinx.serialization format. On decode, Serializer.deserialize reads elements into locals
 * and records each one it saw as bit 1 << index in a mask. It hands the mask to the
 * seen-constructor, which keeps the seen values and sets the rest to null. On encode,
 * Serializer.encode opens a structure and calls write, which leaves out null fields unless the
 * format asks for defaults. The descriptor, childSerializers, the mask bits and write share one
 * element index per field, so they must keep the same field order. The wire keys are the
 * capitalized names added in the static block.
 */
package calsavo.upgrade;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class CalsavoUpgradeBody {

    /**
     * Static entry point for callers that need the serializer. Companion.serializer() returns the
     * same Serializer.INSTANCE every time.
     */
    public static final CalsavoUpgradeBody.Companion Companion = new CalsavoUpgradeBody.Companion(null);

    /**
     * Any field may be null, and null is also each field's default: the decoder fills it in for a
     * missing key and write skips it. Fields are declared in element-index order, from firstName
     * at 0 through postalCode at 15.
     */
    private final String firstName;
    private final String lastName;
    private final String idCardType;
    private final String idCardNumber;
    private final String idCardExpiredDate;
    private final String birthPlace;
    private final String birthDate;
    private final String occupation;
    private final String gender;
    private final String nationality;
    private final String religion;
    private final String maritalStatus;
    private final String address;
    private final String district;
    private final String village;
    private final String postalCode;

    // Used by the serializer: each bit of seen tells whether the matching field was present.
    public CalsavoUpgradeBody(int seen, String firstName, String lastName, String idCardType, String idCardNumber, String idCardExpiredDate, String birthPlace, String birthDate, String occupation, String gender, String nationality, String religion, String maritalStatus, String address, String district, String village, String postalCode, SerializationConstructorMarker serializationConstructorMarker) {
        // The argument in an unseen slot is ignored. Example: seen = 3 sets bits 0 and 1, so
        // firstName and lastName are kept and the other fourteen fields become null. Seen = 65535
        // keeps all sixteen.
        if ((seen & 1) == 0) {
            this.firstName = null;
        } else {
            this.firstName = firstName;
        }
        if ((seen & 2) == 0) {
            this.lastName = null;
        } else {
            this.lastName = lastName;
        }
        if ((seen & 4) == 0) {
            this.idCardType = null;
        } else {
            this.idCardType = idCardType;
        }
        if ((seen & 8) == 0) {
            this.idCardNumber = null;
        } else {
            this.idCardNumber = idCardNumber;
        }
        if ((seen & 16) == 0) {
            this.idCardExpiredDate = null;
        } else {
            this.idCardExpiredDate = idCardExpiredDate;
        }
        if ((seen & 32) == 0) {
            this.birthPlace = null;
        } else {
            this.birthPlace = birthPlace;
        }
        if ((seen & 64) == 0) {
            this.birthDate = null;
        } else {
            this.birthDate = birthDate;
        }
        if ((seen & 128) == 0) {
            this.occupation = null;
        } else {
            this.occupation = occupation;
        }
        if ((seen & 256) == 0) {
            this.gender = null;
        } else {
            this.gender = gender;
        }
        if ((seen & 512) == 0) {
            this.nationality = null;
        } else {
            this.nationality = nationality;
        }
        if ((seen & 1024) == 0) {
            this.religion = null;
        } else {
            this.religion = religion;
        }
        if ((seen & 2048) == 0) {
            this.maritalStatus = null;
        } else {
            this.maritalStatus = maritalStatus;
        }
        if ((seen & 4096) == 0) {
            this.address = null;
        } else {
            this.address = address;
        }
        if ((seen & 8192) == 0) {
            this.district = null;
        } else {
            this.district = district;
        }
        if ((seen & 16384) == 0) {
            this.village = null;
        } else {
            this.village = village;
        }
        // 32768 is 1 << 15, the bit of the last element, and the sixteen bits together make 65535.
        if ((seen & 32768) == 0) {
            this.postalCode = null;
        } else {
            this.postalCode = postalCode;
        }
    }

    // Writes only the fields that are not null, unless defaults are to be encoded.
    public static final void write(CalsavoUpgradeBody self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // shouldEncodeElementDefault lets the format decide whether a null, which is the default,
        // is still written. Example: with a format that omits defaults, a body where only lastName
        // and postalCode are set writes just two elements, at indices 1 and 15. The index passed
        // in each call must match the descriptor entry for the same field.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.firstName != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.firstName);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.lastName != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.lastName);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.idCardType != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, self.idCardType);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || self.idCardNumber != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, self.idCardNumber);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || self.idCardExpiredDate != null) {
            output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, self.idCardExpiredDate);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 5) || self.birthPlace != null) {
            output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, self.birthPlace);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 6) || self.birthDate != null) {
            output.encodeNullableSerializableElement(serialDesc, 6, StringSerializer.INSTANCE, self.birthDate);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 7) || self.occupation != null) {
            output.encodeNullableSerializableElement(serialDesc, 7, StringSerializer.INSTANCE, self.occupation);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 8) || self.gender != null) {
            output.encodeNullableSerializableElement(serialDesc, 8, StringSerializer.INSTANCE, self.gender);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 9) || self.nationality != null) {
            output.encodeNullableSerializableElement(serialDesc, 9, StringSerializer.INSTANCE, self.nationality);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 10) || self.religion != null) {
            output.encodeNullableSerializableElement(serialDesc, 10, StringSerializer.INSTANCE, self.religion);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 11) || self.maritalStatus != null) {
            output.encodeNullableSerializableElement(serialDesc, 11, StringSerializer.INSTANCE, self.maritalStatus);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 12) || self.address != null) {
            output.encodeNullableSerializableElement(serialDesc, 12, StringSerializer.INSTANCE, self.address);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 13) || self.district != null) {
            output.encodeNullableSerializableElement(serialDesc, 13, StringSerializer.INSTANCE, self.district);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 14) || self.village != null) {
            output.encodeNullableSerializableElement(serialDesc, 14, StringSerializer.INSTANCE, self.village);
        }
        // postalCode at index 15 is the last element written. Adding a field needs index 16, a
        // seventeenth mask bit, a child serializer and a descriptor element, all in the same
        // position.
        if (output.shouldEncodeElementDefault(serialDesc, 15) || self.postalCode != null) {
            output.encodeNullableSerializableElement(serialDesc, 15, StringSerializer.INSTANCE, self.postalCode);
        }
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal without any field being compared.
        if (this == other) {
            return true;
        }
        // The instanceof test is also false for null, so equals(null) returns false.
        if (!(other instanceof CalsavoUpgradeBody)) {
            return false;
        }
        // The cast cannot fail here because the instanceof check has passed.
        CalsavoUpgradeBody body = (CalsavoUpgradeBody) other;
        // Intrinsics.areEqual treats two nulls as equal and a null against a string as unequal;
        // otherwise it uses String.equals. The first differing field ends the comparison.
        if (!Intrinsics.areEqual(firstName, body.firstName)) {
            return false;
        }
        if (!Intrinsics.areEqual(lastName, body.lastName)) {
            return false;
        }
        if (!Intrinsics.areEqual(idCardType, body.idCardType)) {
            return false;
        }
        if (!Intrinsics.areEqual(idCardNumber, body.idCardNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(idCardExpiredDate, body.idCardExpiredDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(birthPlace, body.birthPlace)) {
            return false;
        }
        if (!Intrinsics.areEqual(birthDate, body.birthDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(occupation, body.occupation)) {
            return false;
        }
        if (!Intrinsics.areEqual(gender, body.gender)) {
            return false;
        }
        if (!Intrinsics.areEqual(nationality, body.nationality)) {
            return false;
        }
        if (!Intrinsics.areEqual(religion, body.religion)) {
            return false;
        }
        if (!Intrinsics.areEqual(maritalStatus, body.maritalStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual(address, body.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(district, body.district)) {
            return false;
        }
        if (!Intrinsics.areEqual(village, body.village)) {
            return false;
        }
        if (!Intrinsics.areEqual(postalCode, body.postalCode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the sixteen field hashes in declaration order, multiplying by 31 after every one
        // but the last, with null counting as 0; int overflow just wraps. Example: with only
        // firstName set to "a" (hash 97), the result is 97 times 31 to the fifteenth power,
        // wrapped, and all fields null gives 0. It uses the same fields as equals, so equal bodies
        // hash the same.
        int result = (firstName == null ? 0 : firstName.hashCode()) * 31;
        result = (result + (lastName == null ? 0 : lastName.hashCode())) * 31;
        result = (result + (idCardType == null ? 0 : idCardType.hashCode())) * 31;
        result = (result + (idCardNumber == null ? 0 : idCardNumber.hashCode())) * 31;
        result = (result + (idCardExpiredDate == null ? 0 : idCardExpiredDate.hashCode())) * 31;
        result = (result + (birthPlace == null ? 0 : birthPlace.hashCode())) * 31;
        result = (result + (birthDate == null ? 0 : birthDate.hashCode())) * 31;
        result = (result + (occupation == null ? 0 : occupation.hashCode())) * 31;
        result = (result + (gender == null ? 0 : gender.hashCode())) * 31;
        result = (result + (nationality == null ? 0 : nationality.hashCode())) * 31;
        result = (result + (religion == null ? 0 : religion.hashCode())) * 31;
        result = (result + (maritalStatus == null ? 0 : maritalStatus.hashCode())) * 31;
        result = (result + (address == null ? 0 : address.hashCode())) * 31;
        result = (result + (district == null ? 0 : district.hashCode())) * 31;
        result = (result + (village == null ? 0 : village.hashCode())) * 31;
        return result + (postalCode == null ? 0 : postalCode.hashCode());
    }

    @Override
    public String toString() {
        // Prints every field under its Java name, with null shown as the text null. The wire keys
        // from the descriptor are not used here.
        return "CalsavoUpgradeBody(firstName=" + firstName + ", lastName=" + lastName + ", idCardType=" + idCardType + ", idCardNumber=" + idCardNumber
                + ", idCardExpiredDate=" + idCardExpiredDate + ", birthPlace=" + birthPlace + ", birthDate=" + birthDate + ", occupation=" + occupation
                + ", gender=" + gender + ", nationality=" + nationality + ", religion=" + religion + ", maritalStatus=" + maritalStatus + ", address=" + address
                + ", district=" + district + ", village=" + village + ", postalCode=" + postalCode + ")";
    }

    /**
     * Stores the arguments as given, with no checks, so any of them may be null.
     */
    public CalsavoUpgradeBody(String firstName, String lastName, String idCardType, String idCardNumber, String idCardExpiredDate, String birthPlace, String birthDate, String occupation, String gender, String nationality, String religion, String maritalStatus, String address, String district, String village, String postalCode) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.idCardType = idCardType;
        this.idCardNumber = idCardNumber;
        this.idCardExpiredDate = idCardExpiredDate;
        this.birthPlace = birthPlace;
        this.birthDate = birthDate;
        this.occupation = occupation;
        this.gender = gender;
        this.nationality = nationality;
        this.religion = religion;
        this.maritalStatus = maritalStatus;
        this.address = address;
        this.district = district;
        this.village = village;
        this.postalCode = postalCode;
    }

    // Each set bit of defaults replaces the matching argument with null.
    public CalsavoUpgradeBody(String firstName, String lastName, String idCardType, String idCardNumber, String idCardExpiredDate, String birthPlace, String birthDate, String occupation, String gender, String nationality, String religion, String maritalStatus, String address, String district, String village, String postalCode, int defaults, DefaultConstructorMarker marker) {
        // Example: defaults = 1 | 32768 = 32769 passes null for firstName and postalCode and the
        // given values for the other fourteen. The marker argument is not read.
        this((defaults & 1) != 0 ? null : firstName, (defaults & 2) != 0 ? null : lastName, (defaults & 4) != 0 ? null : idCardType,
                (defaults & 8) != 0 ? null : idCardNumber, (defaults & 16) != 0 ? null : idCardExpiredDate, (defaults & 32) != 0 ? null : birthPlace,
                (defaults & 64) != 0 ? null : birthDate, (defaults & 128) != 0 ? null : occupation, (defaults & 256) != 0 ? null : gender,
                (defaults & 512) != 0 ? null : nationality, (defaults & 1024) != 0 ? null : religion, (defaults & 2048) != 0 ? null : maritalStatus,
                (defaults & 4096) != 0 ? null : address, (defaults & 8192) != 0 ? null : district, (defaults & 16384) != 0 ? null : village,
                (defaults & 32768) != 0 ? null : postalCode);
    }

    /**
     * A single shared serializer. The static block creates INSTANCE and the descriptor together,
     * and class initialization finishes that block before either field can be read from outside.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final CalsavoUpgradeBody.Serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private Serializer() {
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // One nullable string serializer per element, in index order 0 to 15, so an explicit
            // null in the input decodes without error.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer),
                    BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer),
                    BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer),
                    BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer),
                    BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer),
                    BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer),
                    BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer),
                    BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public final CalsavoUpgradeBody deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            // Reads the static descriptor once into a local that every element call uses.
            SerialDescriptor desc = descriptor;
            // beginStructure opens the object, and endStructure must follow after the last element
            // so the format can finish the object.
            CompositeDecoder input = decoder.beginStructure(desc);
            // Every local starts as null, standing for an element not read yet.
            String firstName = null;
            String lastName = null;
            String idCardType = null;
            String idCardNumber = null;
            String idCardExpiredDate = null;
            String birthPlace = null;
            String birthDate = null;
            String occupation = null;
            String gender = null;
            String nationality = null;
            String religion = null;
            String maritalStatus = null;
            String address = null;
            String district = null;
            String village = null;
            String postalCode = null;
            int seen;
            // decodeSequentially is true only when the format promises every element in index
            // order. All sixteen are then read without asking for indices.
            if (input.decodeSequentially()) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                // The last argument is the previous value, which is null here since nothing was
                // read before.
                firstName = (String) input.decodeNullableSerializableElement(desc, 0, stringSerializer, null);
                lastName = (String) input.decodeNullableSerializableElement(desc, 1, stringSerializer, null);
                idCardType = (String) input.decodeNullableSerializableElement(desc, 2, stringSerializer, null);
                idCardNumber = (String) input.decodeNullableSerializableElement(desc, 3, stringSerializer, null);
                idCardExpiredDate = (String) input.decodeNullableSerializableElement(desc, 4, stringSerializer, null);
                birthPlace = (String) input.decodeNullableSerializableElement(desc, 5, stringSerializer, null);
                birthDate = (String) input.decodeNullableSerializableElement(desc, 6, stringSerializer, null);
                occupation = (String) input.decodeNullableSerializableElement(desc, 7, stringSerializer, null);
                gender = (String) input.decodeNullableSerializableElement(desc, 8, stringSerializer, null);
                nationality = (String) input.decodeNullableSerializableElement(desc, 9, stringSerializer, null);
                religion = (String) input.decodeNullableSerializableElement(desc, 10, stringSerializer, null);
                maritalStatus = (String) input.decodeNullableSerializableElement(desc, 11, stringSerializer, null);
                address = (String) input.decodeNullableSerializableElement(desc, 12, stringSerializer, null);
                district = (String) input.decodeNullableSerializableElement(desc, 13, stringSerializer, null);
                village = (String) input.decodeNullableSerializableElement(desc, 14, stringSerializer, null);
                postalCode = (String) input.decodeNullableSerializableElement(desc, 15, stringSerializer, null);
                // Every element was read, so no field falls back to null through the constructor;
                // elements that were explicitly null stay null.
                seen = 65535;
            } else {
                // Otherwise the format reports which element comes next. Elements may arrive in
                // any order or be missing, and a missing one keeps its bit clear.
                boolean reading = true;
                // Starts with no bits set, so only elements actually reported by
                // decodeElementIndex add their bit.
                seen = 0;
                while (reading) {
                    // decodeElementIndex returns an index from the descriptor, or -1 once the
                    // object has no more elements.
                    int index = input.decodeElementIndex(desc);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            // A repeated key is decoded again and its later value replaces the
                            // local, while the bit, once set, stays set. Example: input holding
                            // only LastName leaves seen = 2.
                            firstName = (String) input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, firstName);
                            seen |= 1;
                            break;
                        case 1:
                            lastName = (String) input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, lastName);
                            seen |= 2;
                            break;
                        case 2:
                            idCardType = (String) input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, idCardType);
                            seen |= 4;
                            break;
                        case 3:
                            idCardNumber = (String) input.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, idCardNumber);
                            seen |= 8;
                            break;
                        case 4:
                            idCardExpiredDate = (String) input.decodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, idCardExpiredDate);
                            seen |= 16;
                            break;
                        case 5:
                            birthPlace = (String) input.decodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, birthPlace);
                            seen |= 32;
                            break;
                        case 6:
                            birthDate = (String) input.decodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, birthDate);
                            seen |= 64;
                            break;
                        case 7:
                            occupation = (String) input.decodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, occupation);
                            seen |= 128;
                            break;
                        case 8:
                            gender = (String) input.decodeNullableSerializableElement(desc, 8, StringSerializer.INSTANCE, gender);
                            seen |= 256;
                            break;
                        case 9:
                            nationality = (String) input.decodeNullableSerializableElement(desc, 9, StringSerializer.INSTANCE, nationality);
                            seen |= 512;
                            break;
                        case 10:
                            religion = (String) input.decodeNullableSerializableElement(desc, 10, StringSerializer.INSTANCE, religion);
                            seen |= 1024;
                            break;
                        case 11:
                            maritalStatus = (String) input.decodeNullableSerializableElement(desc, 11, StringSerializer.INSTANCE, maritalStatus);
                            seen |= 2048;
                            break;
                        case 12:
                            address = (String) input.decodeNullableSerializableElement(desc, 12, StringSerializer.INSTANCE, address);
                            seen |= 4096;
                            break;
                        case 13:
                            district = (String) input.decodeNullableSerializableElement(desc, 13, StringSerializer.INSTANCE, district);
                            seen |= 8192;
                            break;
                        case 14:
                            village = (String) input.decodeNullableSerializableElement(desc, 14, StringSerializer.INSTANCE, village);
                            seen |= 16384;
                            break;
                        case 15:
                            postalCode = (String) input.decodeNullableSerializableElement(desc, 15, StringSerializer.INSTANCE, postalCode);
                            // The highest bit, 1 << 15. After all sixteen distinct elements have
                            // been read, seen equals 65535.
                            seen |= 32768;
                            break;
                        // Any other index throws UnknownFieldException carrying that index, and
                        // endStructure is then not reached.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }

            // Closes the object only after the sequential reads or the loop have finished.
            input.endStructure(desc);
            // The mask decides which locals the constructor keeps, and a clear bit gives null
            // whatever the local holds.
            return new CalsavoUpgradeBody(seen, firstName, lastName, idCardType, idCardNumber, idCardExpiredDate, birthPlace, birthDate, occupation, gender, nationality, religion, maritalStatus, address, district, village, postalCode, (SerializationConstructorMarker) null);
        }

        /**
         * Checks both arguments, opens the structure, lets write emit the elements, then closes
         * it. This order is needed because write only writes elements and neither opens nor closes
         * the object.
         */
        public final void encode(Encoder encoder, CalsavoUpgradeBody value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            // write is static and takes the value explicitly. It reads the private fields
            // directly, with no getters.
            CalsavoUpgradeBody.write(value, output, desc);
            output.endStructure(desc);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * There are no type parameters, so the interface default is used.
         */
        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.super.typeParametersSerializers();
        }

        static {
            // The descriptor is built around this same instance, passed as its second argument, so
            // serializer and descriptor refer to each other.
            CalsavoUpgradeBody.Serializer serializer = new CalsavoUpgradeBody.Serializer();
            INSTANCE = serializer;
            // The serial name and the count of 16 must match the sixteen addElement calls. The
            // order of those calls fixes each element's index, and the names are the keys seen on
            // the wire, such as FirstName for firstName. The true argument marks each element
            // optional, so decoding accepts input in which any key is missing.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.feature.calsavo.model.upgrade.CalsavoUpgradeBody", serializer, 16);
            serialDescriptor.addElement("FirstName", true);
            serialDescriptor.addElement("LastName", true);
            serialDescriptor.addElement("IdCardType", true);
            serialDescriptor.addElement("IdCardNumber", true);
            serialDescriptor.addElement("IdCardExpiredDate", true);
            serialDescriptor.addElement("BirthPlace", true);
            serialDescriptor.addElement("BirthDate", true);
            serialDescriptor.addElement("Occupation", true);
            serialDescriptor.addElement("Gender", true);
            serialDescriptor.addElement("Nationality", true);
            serialDescriptor.addElement("Religion", true);
            serialDescriptor.addElement("MaritalStatus", true);
            serialDescriptor.addElement("Address", true);
            serialDescriptor.addElement("District", true);
            serialDescriptor.addElement("Village", true);
            serialDescriptor.addElement("PostalCode", true);
            // Assigned only after all sixteen elements have been added.
            descriptor = serialDescriptor;
        }

        /**
         * Entry point used through the untyped KSerializer interface. It hands the value on to
         * encode.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            // Accepts only CalsavoUpgradeBody. Any other type fails the cast with
            // ClassCastException.
            this.encode(encoder, (CalsavoUpgradeBody) value);
        }
    }


    /**
     * Holder of the static serializer lookup. The public constructor taking a
     * DefaultConstructorMarker ignores the marker and only delegates to the private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer serializer() {
            return CalsavoUpgradeBody.Serializer.INSTANCE;
        }

        private Companion() {
        }
    }
}
