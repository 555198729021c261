/*
 * Binary-search seeking over an MPEG transport stream, over the time range 0 to durationUs + 1 and
 * the byte range 0 to the input length. On each probe, TsPacketSeeker peeks up to 200 packets from
 * the current position and compares the PCR timestamps of the chosen PID with the target. Its
 * result tells the search to move earlier, move later, or stop.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.TimestampAdjuster;

import java.io.IOException;

final class TsSeekMap extends BinarySearchSeeker {

    /**
     * Maps from timeUs to stream position by reading from the stream.
     */
    private static final class TsPacketSeeker implements BinarySearchSeeker.TimestampSeeker {

        /**
         * Sentinel for no timestamp, equal to Long.MIN_VALUE + 1; it marks both packets without a
         * PCR and the absence of an earlier PCR.
         */
        private static final long TIME_UNSET = -9223372036854775807L;

        private final int pid;
        private final TimestampAdjuster timestampAdjuster;
        private final ParsableByteArray packetBuffer;

        public TsPacketSeeker(int pid, TimestampAdjuster timestampAdjuster) {
            this.pid = pid;
            this.timestampAdjuster = timestampAdjuster;
            // room for 200 packets of 188 bytes
            this.packetBuffer = new ParsableByteArray(37600);
        }

        private BinarySearchSeeker.TimestampSearchResult searchPacketsForTarget(ParsableByteArray data, long targetTimeUs, long inputPosition) {
            int limit = data.limit();
            long bytesSearched = -1;
            long previousPacketPosition = -1;
            long previousPacketPcr = TIME_UNSET;
            while (data.bytesLeft() >= 188) {
                int startOfPacket = TsUtil.findSyncByte(data.getData(), data.getPosition(), limit);
                int endOfPacket = startOfPacket + 188;
                if (endOfPacket > limit) {
                    break;
                }
                long pcr = TsUtil.readPcrTimestamp(data, startOfPacket, this.pid);
                if (pcr != TIME_UNSET) {
                    long pcrTimeUs = this.timestampAdjuster.adjustTsTimestamp(pcr);
                    if (pcrTimeUs > targetTimeUs) {
                        // When the first PCR in this window is already past the target, the window
                        // starts too late, and the search is given that timestamp and the window
                        // start.
                        if (previousPacketPcr == TIME_UNSET) {
                            return BinarySearchSeeker.TimestampSearchResult.overestimatedResult(pcrTimeUs, inputPosition);
                        }
                        return BinarySearchSeeker.TimestampSearchResult.targetFoundResult(inputPosition + previousPacketPosition);
                    } else if (100000 + pcrTimeUs > targetTimeUs) {
                        return BinarySearchSeeker.TimestampSearchResult.targetFoundResult(inputPosition + ((long) startOfPacket));
                    } else {
                        previousPacketPosition = (long) startOfPacket;
                        previousPacketPcr = pcrTimeUs;
                    }
                }
                data.setPosition(endOfPacket);
                bytesSearched = endOfPacket;
            }
            // Every PCR seen was too early, so the search moves later from the end of the last
            // whole packet scanned.
            if (previousPacketPcr != TIME_UNSET) {
                return BinarySearchSeeker.TimestampSearchResult.underestimatedResult(previousPacketPcr, inputPosition + bytesSearched);
            }
            return BinarySearchSeeker.TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT;
        }

        @Override
        public BinarySearchSeeker.TimestampSearchResult searchForTimestamp(ExtractorInput input, long targetTimeUs) throws IOException {
            long inputPosition = input.getPosition();
            // Peeks, so the input position does not move; near the end of the input, fewer bytes
            // are read.
            int bytesToSearch = (int) Math.min(37600L, input.getLength() - input.getPosition());
            this.packetBuffer.reset(bytesToSearch);
            input.peekFully(this.packetBuffer.getData(), 0, bytesToSearch);
            return searchPacketsForTarget(this.packetBuffer, targetTimeUs, inputPosition);
        }
    }

    public TsSeekMap(TimestampAdjuster timestampAdjuster, long durationUs, long inputLength, int pcrPid) {
        super(new BinarySearchSeeker.DefaultSeekTimestampConverter(), new TsPacketSeeker(pcrPid, timestampAdjuster), durationUs, 0, 1 + durationUs, 0, inputLength, 188L, 940);
    }
}
